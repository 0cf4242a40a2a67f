// Stand-in for the consent manager SDK's settings (outside consent service): holds what it is given.
package net.consentmanager.sdk.consentlayer.model;

public class CmpConfig {
    public static final CmpConfig INSTANCE = new CmpConfig();

    public String id, domain, appName, language;
    public int timeout;
    public boolean debugMode;

    public void setId(String id) { this.id = id; }
    public void setDomain(String domain) { this.domain = domain; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setLanguage(String language) { this.language = language; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
}
