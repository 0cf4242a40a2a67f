/*
 * Forwards each line to Android Log at the caller's level and tag. A null message becomes empty
 * text, and any throwable's stack trace is appended on a new line.
 */
package com.jalnovel.oversea.httpdns.base.log;

import android.util.Log;

/**
 * 直接输出到Android Log的日志打印节点。
 */
public final class AndroidLogNode implements ILogNode {
    @Override
    public void println(int logLevel, String tag, String msg, Throwable tr) {
        String fullLog = msg == null ? "" : msg;
        if (tr != null) {
            fullLog = fullLog + "\n" + Log.getStackTraceString(tr);
        }
        Log.println(logLevel, tag, fullLog);
    }
}
