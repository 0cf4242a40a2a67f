/*
 * Receives the result of the core's initialization as an MSDKRet.
 */
package com.syrotro.gcloud.msdk.pixui.core;

import com.syrotro.gcloud.msdk.api.MSDKRet;

public interface MSDKInitObserver {
    void onInitCompleteNotify(MSDKRet ret);
}
