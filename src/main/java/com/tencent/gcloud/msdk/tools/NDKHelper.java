package com.tencent.gcloud.msdk.tools;

/**
 * Loads the MSDK's native adapter; a missing library is logged, never thrown.
 */
public class NDKHelper {
    public static void loadSO() {
        try {
            System.loadLibrary("MSDKUnityAdapter");
        } catch (Throwable e) {
            MSDKLog.e("load MSDKUnityAdapter failed : " + e.getMessage());
        }
    }
}
