/*
 * Adds to the base result the platform message and the third-party channel's own code and message,
 * set after the base constructor stores the method id and code.
 */
package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.api.MSDKRet;

/** A login's failed or cancelled answer. */
public class MSDKLoginRet extends MSDKRet {
    public MSDKLoginRet(int methodID, int retCode, String retMsg, int thirdCode, String thirdMsg) {
        super(methodID, retCode);
        this.retMsg = retMsg;
        this.thirdCode = thirdCode;
        this.thirdMsg = thirdMsg;
    }
}
