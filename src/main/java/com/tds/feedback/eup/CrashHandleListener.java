package com.tds.feedback.eup;

/**
 * Called by the crash reporter while it handles a crash; the extras are attached to the report.
 */
public interface CrashHandleListener {
    void onCrashHandleStart(boolean isNativeCrashed, String exceptionMsg);

    boolean onCrashHandleEnd(boolean isNativeCrashed);

    byte[] getCrashExtraData(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSiCode, long crashTime);

    String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSiCode, long crashTime);

    boolean onCrashSaving(boolean isNativeCrashed, String crashType, String crashMsg, String crashAddress, String crashStack,
                          int nativeSiCode, long crashTime, String userId, String deviceId, String crashUuid, String processName);
}
