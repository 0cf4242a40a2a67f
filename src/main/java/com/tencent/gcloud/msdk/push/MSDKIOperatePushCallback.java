/*
 * Turns the outcome of an asynchronous XG push operation into an MSDKRet and posts it to plugin
 * observer 501 under the method ID and seq ID given at construction. XGPush passes method IDs 511,
 * 520 and 521 for register, bind account and delete account. Success yields return code 0 with the
 * data's string form in extraJson. Failure yields 9999 with the platform's error code and message.
 */
package com.tencent.gcloud.msdk.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.gcloud.msdk.api.MSDKRet;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;

/** 系列操作(注册/注销，绑定账号等)是否成功的结果回调
 */
class MSDKIOperatePushCallback implements XGIOperateCallback{
    /**
     * Written into methodNameID of every result so the caller can tell which operation finished.
     */
    public int mMethodID;
    public String mSeqID;

    public MSDKIOperatePushCallback(int methodID, String seqID) {
        this.mMethodID = methodID;
        this.mSeqID = seqID;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        MSDKLog.d("MSDKIOperatePushCallback success, token is：" + data + "methodID" + mMethodID);
        int observerID = 501;
        MSDKRet registerRet = new MSDKRet(0, -1, "");
        registerRet.methodNameID = mMethodID;
        // Uses the toString of the data object as extraJson; the log line above treats this value
        // as the token.
        registerRet.extraJson = data.toString();
        IT.onPluginRetCallback(observerID, registerRet, mSeqID);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        MSDKLog.d("MSDKIOperatePushCallback fail, error code:" + errCode + "message：" + msg + "methodID" + mMethodID);
        int observerID = 501;
        // Code 9999 marks failure, while the second argument carries the platform's own error
        // code.
        MSDKRet registerRet = new MSDKRet(9999, errCode, msg);
        registerRet.methodNameID = mMethodID;
        IT.onPluginRetCallback(observerID, registerRet, mSeqID);
    }
}
