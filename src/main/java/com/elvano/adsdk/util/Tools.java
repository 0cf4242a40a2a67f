/*
 * Reads the fingerprint id from the private SharedPreferences file and key named in
 * EventIdContant, and stores any string under a given file and key.
 */
package com.elvano.adsdk.util;

import android.content.Context;

import com.elvano.adsdk.EventIdContant;

public class Tools {

    /** The device fingerprint id that the platform's collector keeps, or "". */
    public static String getFingerprintId(Context context) {
        return context.getSharedPreferences(EventIdContant.FINGERPRINT_SP_PATH, Context.MODE_PRIVATE)
                .getString(EventIdContant.KEY_FINGERPRINT_ID, "");
    }

    public static void createSaveString(Context context, String spName, String key, String value) {
        // apply writes to disk asynchronously.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
