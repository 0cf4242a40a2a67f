package com.tencent.gcloud.msdk.api;

import android.app.Activity;

/**
 * The game activity as the MSDK core keeps it (com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform).
 */
public class MSDKPlatform {
    public static Activity getActivity() {
        return com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform.getActivity();
    }

    public static Activity getActivityCur() {
        return com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform.getActivityCur();
    }
}
