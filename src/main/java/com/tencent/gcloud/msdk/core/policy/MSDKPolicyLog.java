package com.tencent.gcloud.msdk.core.policy;

import android.content.Context;
import android.util.Log;

/**
 * The policy screen's log: debug and info lines only when the screen's debug flag is set.
 */
class MSDKPolicyLog {
    static void d(Context context, String tag, String msg) {
        if (MSDKPolicyHelper.isDebug(context)) Log.d(tag, String.valueOf(msg));
    }

    static void i(Context context, String tag, String msg) {
        if (MSDKPolicyHelper.isDebug(context)) Log.i(tag, String.valueOf(msg));
    }

    static void e(Context context, String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
