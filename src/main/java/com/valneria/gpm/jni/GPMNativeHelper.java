/*
 * Loads the GPM native library once, when the class initialises, then passes session setup and
 * battery readings on to native code. Each call first stores its values in public static fields.
 * This lets the Java side read the last session ids, engine type and battery sample even when the
 * library failed to load and the native call is skipped.
 */
package com.valneria.gpm.jni;

import com.valneria.gpm.utils.GPMLogger;

/**
 * Bridge to the GPM native library. The natives are called only when the library is loaded; the
 * last session and battery data are kept for the Java side.
 */
public class GPMNativeHelper {
    /**
     * Set only after loadLibrary succeeds; a failure, caught as Throwable so UnsatisfiedLinkError
     * is included, leaves it false and the native calls are skipped.
     */
    private static boolean sLoaded;

    static {
        try {
            System.loadLibrary("GPM");
            sLoaded = true;
        } catch (Throwable e) {
            GPMLogger.e("GPM native library not loaded");
        }
    }

    public static String sessionId;
    public static String universalSessionId;
    /**
     * -1 until initNativeSession stores the caller's engine type.
     */
    public static int engineType = -1;
    /**
     * Null until the first postBatteryInfo; each call replaces the whole array, holding the values
     * in parameter order from source to reserved2.
     */
    public static int[] lastBatteryInfo;

    public static void initNativeSession(String appId, int sdkVerCode, String sdkVer, String appDistVersion,
                                         int appBuildVersion, int engineType, int bootTimeSec, int randSeed,
                                         String bundleId, String sessionId, String universalSessionId,
                                         long uuidHigh, long uuidLow, int buildDate, boolean gfxinfoEnabled) {
        GPMNativeHelper.sessionId = sessionId;
        GPMNativeHelper.universalSessionId = universalSessionId;
        GPMNativeHelper.engineType = engineType;
        if (sLoaded) {
            nativeInitSession(appId, sdkVerCode, sdkVer, appDistVersion, appBuildVersion, engineType, bootTimeSec,
                    randSeed, bundleId, sessionId, universalSessionId, uuidHigh, uuidLow, buildDate, gfxinfoEnabled);
        }
    }

    public static void postBatteryInfo(int source, int status, int level, int current, int currentNow,
                                       int chargeCounter, int reserved1, int reserved2) {
        // A fresh array per call, so a reader holding the previous array never sees it half
        // overwritten.
        lastBatteryInfo = new int[]{source, status, level, current, currentNow, chargeCounter, reserved1, reserved2};
        if (sLoaded) {
            nativePostBatteryInfo(source, status, level, current, currentNow, chargeCounter, reserved1, reserved2);
        }
    }

    private static native void nativeInitSession(String appId, int sdkVerCode, String sdkVer, String appDistVersion,
                                                 int appBuildVersion, int engineType, int bootTimeSec, int randSeed,
                                                 String bundleId, String sessionId, String universalSessionId,
                                                 long uuidHigh, long uuidLow, int buildDate, boolean gfxinfoEnabled);

    private static native void nativePostBatteryInfo(int source, int status, int level, int current, int currentNow,
                                                     int chargeCounter, int reserved1, int reserved2);
}
