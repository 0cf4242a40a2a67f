package com.elvano.sdk.gtarcade.module.base;

import android.util.Log;

import com.elvano.sdk.gtarcade.analysis.base.internal.GtaAnalysisLog;

/**
 * The SDK's logger: the levels and initAdLog of GtaAnalysisLog, plus debugLog (on once
 * initAdLog finds logging switched on) and showLargeLog for long texts.
 */
public class GtaLog extends GtaAnalysisLog {
    public static boolean debugLog = false;

    public static void debugLog(String msg) {
        if (debugLog) {
            Log.d("GTA_debug", msg == null ? "msg is empty" : msg);
        }
    }

    /**
     * Logs msg in pieces of at most chunk characters (the log drops longer lines).
     */
    public static void showLargeLog(String msg, int chunk) {
        if (!allowLog || msg == null) {
            return;
        }
        for (int start = 0; start < msg.length(); start += chunk) {
            Log.i("GTA_large", msg.substring(start, Math.min(msg.length(), start + chunk)));
        }
    }
}
