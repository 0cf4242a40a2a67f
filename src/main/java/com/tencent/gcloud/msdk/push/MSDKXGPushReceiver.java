/*
 * Receives XG push broadcasts and reports them to the plugin layer. Unregister and tag results are
 * matched with the seq ID that XGPush stored in its shared mMessageCenter before issuing the
 * request, then sent to observer 501 with method IDs 512 to 514. Text messages, clicked
 * notifications and shown notifications go to observer 502 as MSDKPushRet with return codes 1400
 * to 1402 and method IDs 517 to 519, under the fixed seq ID "notification receive". Registration
 * results are only logged, since registration reports through the callback passed to registerPush.
 */
package com.tencent.gcloud.msdk.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.gcloud.msdk.api.MSDKRet;
import com.tencent.gcloud.msdk.api.push.MSDKPushRet;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;
import com.tencent.gcloud.msdk.tools.NDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKXGPushReceiver extends XGPushBaseReceiver{
    static {
        // Calls NDKHelper.loadSO once when the class is first loaded, before any callback below
        // runs.
        NDKHelper.loadSO();
    }

    /**
     * Config key; when it is true, a click leaves the app's other notifications in place.
     */
    private static final String KEEP_NOTIFICATIONS_IN_CENTER = "XG_KEEP_NOTIFICATIONS_IN_CENTER_ANDROID";
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
        MSDKLog.d("errorCode = " + errorCode + ", registerResult = " + (registerResult != null ? registerResult.toJson().toString() : ""));
        // no needs for callback
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Uses the ON_UNREGISTER key to find the seq ID stored by XGPush.unregisterPush.
        deliver2User(XGPush.ON_UNREGISTER, errorCode, "", "", 512);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        // The tag name becomes the message of the result.
        deliver2User(XGPush.ON_SET_TAG, errorCode, tagName, "", 513);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        deliver2User(XGPush.ON_DELETE_TAG, errorCode, tagName, "", 514);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        // The custom content becomes the notification text, or stays empty when the message is
        // null.
        String content = xgPushTextMessage != null ? xgPushTextMessage.getCustomContent() : "";
        MSDKLog.d("xgPushTextMessage = " + (xgPushTextMessage != null ? xgPushTextMessage.toString() : "NULL"));
        // 透传消息没有展示结果
        String extraJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (xgPushTextMessage != null) {
                jsonObject.put("content", xgPushTextMessage.getContent());
                jsonObject.put("customContent", xgPushTextMessage.getCustomContent());
                extraJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            MSDKLog.d(e.getMessage());
        }
        // Delivered with return code 1400 and method ID 517.
        deliver2User(1400, content, extraJson, 517);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        String content = xgPushClickedResult != null ? xgPushClickedResult.getCustomContent() : "";
        MSDKLog.d("xgPushClickedResult = " + (xgPushClickedResult != null ? xgPushClickedResult.toString() : "NULL"));
        String extraJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (xgPushClickedResult != null) {
                jsonObject.put("content", xgPushClickedResult.getContent());
                jsonObject.put("customContent", xgPushClickedResult.getCustomContent());
                extraJson = jsonObject.toString();
            }

        } catch (JSONException e) {
            MSDKLog.d(e.getMessage());
        }
        // Delivered with return code 1401 and method ID 519.
        deliver2User(1401, content, extraJson, 519);
        // user can set true via config
        boolean isKeepNotificationsInCenter = IT.getConfig(KEEP_NOTIFICATIONS_IN_CENTER, false);
        // The config default is false, so after a click every notification is cleared unless the
        // key is set to true.
        if (!isKeepNotificationsInCenter) {
            XGPushUtils.cancelAllNotifaction(context);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        String content = xgPushShowedResult != null ? xgPushShowedResult.getCustomContent() : "";
        MSDKLog.d("xgPushShowedResult = " + (xgPushShowedResult != null ? xgPushShowedResult.toString() : "NULL"));
        String extraJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (xgPushShowedResult != null) {
                jsonObject.put("content", xgPushShowedResult.getContent());
                jsonObject.put("customContent", xgPushShowedResult.getCustomContent());
                extraJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            MSDKLog.d(e.getMessage());
        }
        // Delivered with return code 1402 and method ID 518; unlike a click, showing a
        // notification clears nothing.
        deliver2User(1402, content, extraJson, 518);
    }

    /**
     * Delivers nothing when no seq ID is stored for this kind of operation. The seq ID is read but
     * not removed, so a later result of the same kind reuses it. Error code 0 gives MSDKRet(0, 0,
     * msg), while error code 2 gives MSDKRet(9999, 2, msg).
     */
    private void deliver2User(int observerID, int errorCode, String msg, String extraJson, int methodID) {
        if (null != XGPush.mMessageCenter) {
            String mSeqId = XGPush.mMessageCenter.get(observerID);
            if (mSeqId != null) {
                MSDKRet retMessage;
                if (0 == errorCode) {
                    retMessage = new MSDKRet(0, errorCode, msg);
                }else {
                    retMessage = new MSDKRet(9999, errorCode, msg);
                }
                // An empty extraJson leaves the field at whatever value the constructor set.
                if (!IT.isEmpty(extraJson)){
                    retMessage.extraJson = extraJson;
                }
                MSDKLog.d(" [ " + mSeqId + " ] callback to user");
                retMessage.methodNameID = methodID;
                IT.onPluginRetCallback(501, retMessage, mSeqId);
            }
        } else {
            MSDKLog.d("mMessageCenter is null !");
        }
    }


    /**
     * Outer code is always 0, and retCode carries the event type. The seq ID is a fixed string
     * because these events do not answer any request.
     */
    private void deliver2User(int retCode, String msg, String extraJson, int methodID) {
        int observerID = 502;
        MSDKPushRet pushRet = new MSDKPushRet(0, retCode);
        pushRet.methodNameID = methodID;
        pushRet.notification = msg;
        if (!IT.isEmpty(extraJson)) {
            pushRet.extraJson = extraJson;
        }
        IT.onPluginRetCallback(observerID, pushRet, "notification receive");
        MSDKLog.d("push content = " + pushRet.notification);
    }
}
