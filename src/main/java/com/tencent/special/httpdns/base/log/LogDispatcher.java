/*
 * Writes each message to the Android debug log, then hands it to an optional listener.
 */
package com.tencent.special.httpdns.base.log;

import android.util.Log;

/**
 * 日志分发：输出到Android Log，并交给外部注入的日志插件。
 */
public final class LogDispatcher {
    private static final String TAG = "HttpDns";
    private static volatile IOnLogListener sListener = null;

    public static void setListener(IOnLogListener listener) {
        sListener = listener;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
        // Read once into a local so a concurrent setListener(null) cannot clear it between the
        // check and the call.
        IOnLogListener listener = sListener;
        if (listener != null) {
            listener.onLog(Log.DEBUG, TAG, msg, null);
        }
    }
}
