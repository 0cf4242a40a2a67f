/*
 * Writes msg to the Android debug log under one tag; String.valueOf turns a null msg into "null".
 */
package com.elvano.sdk.refund.common;

import android.util.Log;

/**
 * The refund SDK's debug log.
 */
public final class RefundLog {

    private static final String TAG = "RefundSdk";

    public static void debugLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
