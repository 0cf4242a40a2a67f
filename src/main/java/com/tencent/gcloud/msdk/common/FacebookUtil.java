package com.tencent.gcloud.msdk.common;

import com.tencent.gcloud.msdk.FacebookLifeCycleObserver;

/**
 * Starts the Facebook SDK once for the Facebook plug-ins.
 */
public class FacebookUtil {
    public static void initialize(String seqID) {
        FacebookLifeCycleObserver.FacebookInit(seqID);
    }
}
