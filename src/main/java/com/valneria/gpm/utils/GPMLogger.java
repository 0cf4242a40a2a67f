/*
 * Writes debug and error messages to the Android log under the GPM tag.
 */
package com.valneria.gpm.utils;

import android.util.Log;

public class GPMLogger {
    private static final String TAG = "GPM";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
