/*
 * Writes the core's log lines under one tag, each prefixed with the game id and a sequence id.
 * Warnings and errors pass unless the log is closed; debug lines also need either the configured
 * debug flag or forced debug from a debuggable app.
 */
package com.syrotro.gcloud.msdk.pixui.core.tools;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The core's log: debug lines only when debug is on (by config, or forced by a debuggable app),
 * nothing at all when the log is closed.
 */
public class MSDKLog {
    private static final String TAG = "MSDKPIX";
    /**
     * Volatile, so a setter called on one thread is seen by log calls on other threads.
     */
    private static volatile boolean isDebug;
    private static volatile boolean isForceDebug;
    private static volatile boolean isCloseLog;
    private static volatile boolean isUseXLog;
    private static volatile int gameID;

    public static void initForceDebug(Activity activity) {
        // A null activity, or one whose application is not debuggable, turns forced debug off.
        isForceDebug = activity != null && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setIsDebug(boolean debug) { isDebug = debug; }

    public static void setIsCloseLog(boolean closeLog) { isCloseLog = closeLog; }

    public static void setIsUseXLog(boolean useXLog) { isUseXLog = useXLog; }

    public static void setGameID(int id) { gameID = id; }

    public static void d(String seqId, String msg) {
        if (!isCloseLog && (isDebug || isForceDebug)) Log.d(TAG, line(seqId, msg));
    }

    public static void w(String seqId, String msg) {
        if (!isCloseLog) Log.w(TAG, line(seqId, msg));
    }

    public static void e(String seqId, String msg) {
        if (!isCloseLog) Log.e(TAG, line(seqId, msg));
    }

    private static String line(String seqId, String msg) {
        // For example, game 0 and seqId abc give "[0][abc] msg"; the id stays 0 until setGameID is
        // called.
        return "[" + gameID + "][" + seqId + "] " + msg;
    }
}
