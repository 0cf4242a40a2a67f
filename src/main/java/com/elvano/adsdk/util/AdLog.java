/*
 * Thin wrappers that pass a tag and message straight to android.util.Log at debug, warning and
 * error level.
 */
package com.elvano.adsdk.util;

import android.util.Log;

/** The ad plug-in's log. */
public class AdLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
