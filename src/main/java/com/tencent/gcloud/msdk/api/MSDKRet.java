/*
 * Carries a plug-in result whose retMsg always comes from retCode through IT.getRetMsg. The
 * constructors differ only in whether they set the method id and the third-party code and message.
 * Unset fields keep Java defaults or the empty strings given below.
 */
package com.tencent.gcloud.msdk.api;

import com.tencent.gcloud.msdk.tools.IT;

/**
 * A plug-in's result as the game receives it (IT.onPluginRetCallback).
 */
public class MSDKRet {
    public int methodNameID;
    public int retCode;
    public String retMsg;
    public int thirdCode;
    public String thirdMsg = "";
    public String extraJson = "";

    public MSDKRet(int methodNameID, int retCode) {
        this.methodNameID = methodNameID;
        this.retCode = retCode;
        this.retMsg = IT.getRetMsg(retCode);
    }

    public MSDKRet(int retCode, int thirdCode, String thirdMsg) {
        this.retCode = retCode;
        this.retMsg = IT.getRetMsg(retCode);
        this.thirdCode = thirdCode;
        this.thirdMsg = thirdMsg;
    }

    public MSDKRet(int methodNameID, int retCode, int thirdCode, String thirdMsg) {
        this(retCode, thirdCode, thirdMsg);
        this.methodNameID = methodNameID;
    }

    @Override
    public String toString() {
        return IT.toJson(this).toString();
    }
}
