/*
 * Attaches logging callbacks to a Bugly builder. The crash listener logs each crash stage and
 * supplies MSDKCrash attachments as extra binary data and an extra message. The upload listener
 * only logs, and each setter installs one anonymous listener on the builder it is given.
 */
package com.syrotro.gcloud.msdk.pixui.bugly2;

import android.util.Log;

import com.syrotro.gcloud.msdk.api.crash.MSDKCrash;
import com.syrotro.gcloud.msdk.pixui.core.tools.IT;
import com.tds.bugly.library.BuglyBuilder;
import com.tds.feedback.eup.CrashHandleListener;
import com.tds.feedback.upload.UploadHandleListener;

public class MSDKBugly2CrashUtils {

    private static final String TAG = "MSDKBugly2CrashUtils";

    /**
     * Installs a crash listener in which only the two extra-content callbacks pull data from
     * MSDKCrash; the other callbacks only log, and both boolean callbacks return false.
     */
    public static void setCrashHandleListener(BuglyBuilder buglyBuilder) {
        buglyBuilder.setCrashHandleListener(new CrashHandleListener() {
            @Override
            public void onCrashHandleStart(boolean isNativeCrashe, String exceptionMsg) {
                Log.d(TAG, "onCrashHandleStart");
            }

            @Override
            public boolean onCrashHandleEnd(boolean isNativeCrashed) {
                Log.d(TAG, "onCrashHandleEnd");
                return false;
            }

            @Override
            public byte[] getCrashExtraData(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSiCode, long crashTime) {
                Log.d(TAG, "Crash happen isNativeCrashed: " + isNativeCrashed + ", type: " + crashType + ", crashAddress: " + crashAddress + ", crashStack: " + crashStack + ", nativeSiCode:" + nativeSiCode + ", crashTime: " + crashTime);
                // Stays null if MSDKCrash throws, so a failed attachment returns null instead of
                // propagating out of the crash handler.
                byte[] binaryMessage = null;
                try {
                    binaryMessage = MSDKCrash.attachmentForException();
                    // Null and zero-length arrays are both logged as empty but still returned
                    // unchanged.
                    if (binaryMessage != null && binaryMessage.length > 0) {
                        Log.d(TAG, "bugly2 extra binary message report ok");
                    } else {
                        Log.d(TAG, "bugly2 extra binary message is empty");
                    }
                } catch (Exception e) {
                    Log.d(TAG, "getCrashExtraData exception, message: " + e.getMessage());
                }

                return binaryMessage;
            }

            @Override
            public String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSiCode, long crashTime) {
                Log.d(TAG, "Crash happen isNativeCrashed: " + isNativeCrashed + ", type: " + crashType + ", crashAddress: " + crashAddress + ", crashStack: " + crashStack + ", nativeSiCode: " + nativeSiCode + ", crashTime: " + crashTime);
                // As with the binary data, any Exception from MSDKCrash is logged and null is
                // returned.
                String message = null;
                try {
                    message = MSDKCrash.attachmentMessageForException();
                    // IT.isNonEmpty only chooses the log line; the message is returned unchanged
                    // either way.
                    if (IT.isNonEmpty(message)) {
                        Log.d(TAG, "bugly2 extra message report ok, message: " + message);
                    } else {
                        Log.d(TAG, "bugly2 extra message is empty");
                    }
                } catch (Exception e) {
                    Log.d(TAG, "getCrashExtraMessage exception, message: " + e.getMessage());
                }
                return message;
            }

            @Override
            public boolean onCrashSaving(boolean isNativeCrashed, String crashType, String crashMsg, String crashAddress, String crashStack, int nativeSiCode, long crashTime, String userId, String deviceId, String crashUuid, String processName) {
                Log.d(TAG, "onCrashSaving");
                return false;
            }
        });
    }

    /**
     * Installs an upload listener that logs only the request key at start and end; the other
     * onUploadEnd arguments, including result and exMsg, are not used.
     */
    public static void setUploadHandleListener(BuglyBuilder buglyBuilder) {
        buglyBuilder.setUploadHandleListener(new UploadHandleListener() {
            @Override
            public void onUploadStart(int requestKey) {
                Log.d(TAG, "onUploadStart, requestKey = " + requestKey);
            }

            @Override
            public void onUploadEnd(int requestKey, int responseKey, long sended, long recevied, boolean result, String exMsg, String exceptionType, long exceptionTime) {
                Log.d(TAG, "onUploadEnd, requestKey = " + requestKey);
            }
        });
    }
}
