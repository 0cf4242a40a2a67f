/*
 * Holds the thread suspend event name and static entry points that take an operation code, or a
 * reason with arguments.
 */
package com.tds.bugly.proguard;

public class SuspendEventLogger {
    public static final String EVENT_NAME = "ThreadSuspendEvent";

    public static void recordEvent(int operation) {
    }

    public static void recordEventWithArgs(String reason, String... args) {
    }
}
