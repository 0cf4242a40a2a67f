package com.tencent.gcloud.msdk.core.policy;

import android.content.Context;

/**
 * Resources of the policy screen, looked up by name.
 */
class MSDKPolicyResourceUtil {
    static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
