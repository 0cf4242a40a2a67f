package com.mellerel.framework.util;

import android.util.Log;

/** The platform framework's log. */
public class MelleRelLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
