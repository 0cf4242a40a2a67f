/*
 * Thin static wrappers over android.util.Log, one per level, plus a debug helper that formats its
 * message.
 */
package com.belmeno.tgpatask.transceivertool.util;

import android.util.Log;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;

import java.util.Locale;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    /**
     * Formats with the English locale so numbers keep a dot as the decimal separator. It always
     * logs under the shared tool tag.
     */
    public static void debug(String format, Object... args) {
        Log.d(ConfigConsts.LOG_TAG, String.format(Locale.ENGLISH, format, args));
    }
}
