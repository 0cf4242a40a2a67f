package com.jalnovel.gem.utils;

import android.util.Log;

import com.jalnovel.gem.utils.log.AndroidLogNode;
import com.jalnovel.gem.utils.log.LogNodeRegistry;

/**
 * The network-quality SDK's log: every line goes to the registered log nodes (Android's log by
 * default).
 */
public final class Logger {
    private static final String TAG = "GEM";

    static {
        LogNodeRegistry.addNode(new AndroidLogNode());
    }

    public static void d(String msg) {
        LogNodeRegistry.println(Log.DEBUG, TAG, msg, null);
    }

    /** Receives the SDK's log lines. */
    public interface ILogObserver {
        void onLog(String text);
    }
}
