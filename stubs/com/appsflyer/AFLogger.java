// Stand-in for the AppsFlyer SDK's logger levels (outside service).
package com.appsflyer;

public class AFLogger {
    public enum LogLevel { NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE }
}
