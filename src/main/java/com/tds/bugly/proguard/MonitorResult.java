/*
 * Value holder for a monitor outcome, made up of id, level, flag, timestamp and message, with
 * state constants for ok, none and unknown.
 */
package com.tds.bugly.proguard;

public class MonitorResult {

    public static final int STATE_OK = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_UNKNOWN = -1;

    public int id;
    public int level;
    public int flag;
    public long timestamp;
    public String message;

    /**
     * The shorter constructors set the timestamp to 0 and the message to an empty string.
     */
    public MonitorResult(int id, int level, int flag) {
        this(id, level, flag, 0L);
    }

    public MonitorResult(int id, int level, int flag, long timestamp) {
        this(id, level, flag, timestamp, "");
    }

    public MonitorResult(int id, int level, int flag, long timestamp, String message) {
        this.id = id;
        this.level = level;
        this.flag = flag;
        this.timestamp = timestamp;
        this.message = message;
    }
}
