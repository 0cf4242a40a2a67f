/*
 * Sends log records to Android logcat, passing on only the five standard levels and splitting long
 * text so that no single logcat call goes over 4000 characters. println filters by level, log
 * builds the text and splits it, and getTag shortens the tag on older platforms.
 */
package com.jalnovel.gem.utils.log;

import android.os.Build;
import android.util.Log;

import com.jalnovel.gem.utils.GemSettings;

/**
 * 直接输出Log的日志打印节点。
 */
public final class AndroidLogNode implements ILogNode {
    // log最大限制
    private static final int MAX_LOG_LENGTH = 4000;
    // tag最大限制
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    public void println(int logLevel, String tag, String msg, Throwable tr) {
        // Levels other than VERBOSE, DEBUG, INFO, WARN and ERROR, such as ASSERT, are dropped
        // without output.
        switch (logLevel) {
            case Log.DEBUG:
            case Log.ERROR:
            case Log.INFO:
            case Log.VERBOSE:
            case Log.WARN:
                log(logLevel, tag, msg, tr);
                break;
            default:
                break;
        }
    }

    private void log(int level, String tag, String msg, Throwable tr) {
        tag = getTag(tag);
        // A null message becomes empty text, and a throwable's stack trace goes on a new line
        // after the message.
        msg = msg == null ? "" : msg;
        String fullLog;

        if (tr != null) {
            fullLog = msg + "\n" + Log.getStackTraceString(tr);
        } else {
            fullLog = msg;
        }

        if (MAX_LOG_LENGTH >= fullLog.length()) {
            Log.println(level, tag, fullLog);
            return;
        }

        // Splits first at each newline, then cuts any longer line into 4000-character pieces; the
        // for loop's i++ skips the newline itself. A 9000-character line with no newline is
        // printed as 0–4000, 4000–8000 and 8000–9000.
        for (int i = 0, length = fullLog.length(); i < length; i++) {
            int newline = fullLog.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                Log.println(level, tag, fullLog.substring(i, end));
                i = end;
            } while (i < newline);
        }
    }

    private String getTag(String tag) {
        tag = tag == null ? "" : tag;
        // A tag longer than 23 characters is cut only when GemSettings.sdkInt is below Android N;
        // from N on, the whole tag is kept.
        if (MAX_TAG_LENGTH < tag.length() && Build.VERSION_CODES.N > GemSettings.sdkInt) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;

    }

}
