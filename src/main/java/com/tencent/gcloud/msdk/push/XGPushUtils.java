/*
 * Cancels every notification the app has posted through NotificationManager.cancelAll, logging any
 * exception instead of throwing it. One example is a null context.
 */
package com.tencent.gcloud.msdk.push;

import android.app.NotificationManager;
import android.content.Context;

import com.tencent.gcloud.msdk.tools.MSDKLog;

public class XGPushUtils {
    public static void cancelAllNotifaction(Context context) {
        try {
            MSDKLog.d("XGPushUtilscancelAllNotifaction invoked");
            NotificationManager nm = (NotificationManager)(context.getSystemService(Context.NOTIFICATION_SERVICE));
            nm.cancelAll();
        } catch (Exception e) {
            MSDKLog.d("cancelAllNotifaction error: " + e.getMessage());
        }
    }
}
