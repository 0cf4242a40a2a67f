package com.tencent.gcloud.msdk.api.push;

import com.tencent.gcloud.msdk.api.MSDKRet;

/**
 * A pushed message or notification event; the event's code is carried as the second code.
 */
public class MSDKPushRet extends MSDKRet {
    public String notification = "";

    public MSDKPushRet(int retCode, int thirdCode) {
        super(retCode, thirdCode, "");
    }
}
