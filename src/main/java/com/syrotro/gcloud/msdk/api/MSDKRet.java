package com.syrotro.gcloud.msdk.api;

/**
 * Result handed to the game; the same fields as the core's com.tencent.gcloud.msdk.api.MSDKRet.
 */
public class MSDKRet extends com.tencent.gcloud.msdk.api.MSDKRet {
    public MSDKRet(int methodNameID, int retCode) {
        super(methodNameID, retCode);
    }
}
