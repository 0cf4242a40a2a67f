package com.syrotro.gcloud.msdk.pixui.core;

import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;

/**
 * Loads the PixUI core's native library; a missing library is logged, never thrown.
 */
public class NDKHelper {
    public static void loadSO() {
        try {
            System.loadLibrary("MSDKPIXCore");
        } catch (Throwable e) {
            MSDKLog.w("", "load MSDKPIXCore failed : " + e.getMessage());
        }
    }
}
