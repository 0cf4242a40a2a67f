/*
 * Implements the push interface on top of XGPushManager. The constructor reads config and sets up
 * XG once: debug mode, FCM, vendor channels and the access ID and key. All of this happens before
 * any request is issued. Account operations pass an MSDKIOperatePushCallback carrying method IDs
 * 511, 520 or 521. Unregister and tag operations instead store their seq ID in the static
 * mMessageCenter, under an ON_* key, so that MSDKXGPushReceiver can attach the asynchronous
 * broadcast result to the right request. Local notifications are copied field by field from
 * MSDKLocalNotification into an XGLocalMessage.
 */
package com.tencent.gcloud.msdk.push;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.api.push.MSDKLocalNotification;
import com.tencent.gcloud.msdk.core.push.PushInterface;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;

/** 腾讯信鸽推送插件
 */

public class XGPush implements PushInterface{
    private static final String MSDK_XG_DEBUG = "XG";

    private static final String XG_V2_ACCESS_ID_ANDROID = "XG_ACCESS_ID_ANDROID";
    private static final String XG_V2_ACCESS_KEY_ANDROID = "XG_ACCESS_KEY_ANDROID";

    private static final String XG_FOREIGN_ENABLE = "XG_FOREIGN_ENABLE";
    private static final String XG_FCM_ENABLE = "XG_FCM_ENABLE";
    private static final String XG_OTHER_ENABLE = "XG_OTHER_ENABLE";
    private static final String XG_HUAWEI_ENABLE = "XG_HUAWEI_ENABLE";
    private static final String XG_HUAWEI_META_APP_ID = "com.huawei.hms.client.appid";
    private static final String XG_XIAOMI_ENABLE = "XG_XIAOMI_ENABLE";
    private static final String XG_XIAOMI_APP_ID = "XG_XIAOMI_APP_ID";
    private static final String XG_XIAOMI_APP_KEY = "XG_XIAOMI_APP_KEY";
    private static final String XG_FLYME_ENABLE = "XG_FLYME_ENABLE";
    private static final String XG_FLYME_APP_ID = "XG_FLYME_APP_ID";
    private static final String XG_FLYME_APP_KEY = "XG_FLYME_APP_KEY";
    /**
     * Keys into mMessageCenter; MSDKXGPushReceiver looks up the same values when the matching
     * result arrives.
     */
    protected final static int ON_UNREGISTER = 259;
    protected final static int ON_SET_TAG = 260;
    protected final static int ON_DELETE_TAG = 261;
    /**
     * Holds one pending seq ID per operation kind, shared with the receiver. If setTag is called
     * with "s1" and then "s2" before the first result arrives, both results are reported under
     * "s2".
     */
    static final SparseArray<String> mMessageCenter = new SparseArray<String>();
    /**
     * Application context taken from the current activity, used for every XG call.
     */
    private Context mCurContext;

    public XGPush() {
        // Requires MSDKPlatform to have a current activity; otherwise getActivity() returns null
        // and this line throws a NullPointerException.
        mCurContext = MSDKPlatform.getActivity().getApplicationContext();
        // 触发XGLifeCycleObserver的静态注册
        XGLifeCycleObserver.XGInit();

        // The same debug flag also turns on debug for the XG_HUAWEI_ENABLE channel below.
        boolean isDebugEnabled = IT.getDebugConfig(MSDK_XG_DEBUG, false);
        XGPushConfig.enableDebug(mCurContext, isDebugEnabled);
        MSDKLog.d("enableDebug : " + isDebugEnabled);

        // switch for fcm
        boolean enableFCM = true;
        // FCM stays on unless the config sets XG_FCM_ENABLE to false.
        enableFCM = IT.getConfig(XG_FCM_ENABLE, enableFCM);

        XGPushConfig.enableFcmPush(mCurContext, enableFCM);
        MSDKLog.d("enableFcmPush : " + enableFCM);

        // for other push channels
        boolean enableOther = false;

        // huawei
        boolean enableHuawei = true;
        // This channel counts toward enableOther only when its flag is true and the app ID read
        // through IT.Meta.readFromAppLN is non-empty; no ID is passed to XGPushConfig for it.
        enableHuawei = IT.getConfig(XG_HUAWEI_ENABLE, enableHuawei);

        String appID = IT.Meta.readFromAppLN(mCurContext, XG_HUAWEI_META_APP_ID, "");
        if (enableHuawei && !IT.isEmpty(appID)) {
            enableOther = true;
            MSDKLog.d("huawei push app id : " + appID);
            if (isDebugEnabled) {
                XGPushConfig.setHuaweiDebug(true);
            }
        }

        // xiaomi
        boolean enableXiaomi = true;
        enableXiaomi = IT.getConfig(XG_XIAOMI_ENABLE, enableXiaomi);
        String mi_aid = IT.getConfig(XG_XIAOMI_APP_ID, "");
        String mi_akey = IT.getConfig(XG_XIAOMI_APP_KEY, "");
        // Both the app ID and the app key must be non-empty; if either is missing, nothing is set
        // and this channel does not count.
        if (enableXiaomi && !IT.isEmpty(mi_aid) && !IT.isEmpty(mi_akey)) {
            enableOther = true;
            XGPushConfig.setMiPushAppId(mCurContext, mi_aid);
            XGPushConfig.setMiPushAppKey(mCurContext, mi_akey);
            MSDKLog.d("xiaomi push enabled : " + mi_aid);
        }

        boolean enableMz = true;
        enableMz = IT.getConfig(XG_FLYME_ENABLE, enableMz);
        String meizuAppID = IT.getConfig(XG_FLYME_APP_ID, "");
        String meizuAppKEY = IT.getConfig(XG_FLYME_APP_KEY, "");
        if (enableMz && !IT.isEmpty(meizuAppID) && !IT.isEmpty(meizuAppKEY)) {
            XGPushConfig.setMzPushAppId(mCurContext, meizuAppID);
            XGPushConfig.setMzPushAppKey(mCurContext, meizuAppKEY);
            enableOther = true;
            MSDKLog.d("meizu flyme push enabled : " + meizuAppID);
        }

        // update with new config
        enableOther = IT.getConfig(XG_OTHER_ENABLE, enableOther);
        // XG_OTHER_ENABLE overrides the computed value. If the Xiaomi keys are set but
        // XG_OTHER_ENABLE is false, other-channel push is turned off.
        XGPushConfig.enableOtherPush(mCurContext, enableOther);
        MSDKLog.d("enableOtherPush : " + enableOther);

        // Missing config gives an ID of 0 and an empty key, and these are still handed to
        // XGPushConfig.
        long iAccessId = 0L;
        iAccessId = IT.getConfig(XG_V2_ACCESS_ID_ANDROID, iAccessId);
        String accessKey = "";
        accessKey = IT.getConfig(XG_V2_ACCESS_KEY_ANDROID, accessKey);

        XGPushConfig.setAccessId(mCurContext, iAccessId);
        XGPushConfig.setAccessKey(mCurContext, accessKey);

        MSDKLog.d("Access ID : " + iAccessId);
        // The float is reported as its string form, "4.05".
        IT.reportPlugin("5.0.000.3788", MSDK_XG_DEBUG, String.valueOf(4.05f), null, null);
    }

    @Override
    public void registerPush(String account, String seqID) {
        MSDKLog.d(" [ " + seqID + " ] register with " + account);

        // The outcome comes back through the callback with method ID 511; no mMessageCenter entry
        // is made, because the receiver's onRegisterResult only logs.
        XGPushManager.registerPush(mCurContext, account, new MSDKIOperatePushCallback(511, seqID));

        IT.reportLog("xg", seqID, "{\"method\":\"registerPush\"}");

    }

    @Override
    public void setAccount(String account, String seqID) {
        MSDKLog.d(" [ " + seqID + " ]  setAccount with " + account);

        XGPushManager.bindAccount(mCurContext, account, new MSDKIOperatePushCallback(520, seqID));
    }

    @Override
    public void deleteAccount(String account, String seqID) {
        MSDKLog.d(" [ " + seqID + " ]  deleteAccount with " + account);

        XGPushManager.delAccount(mCurContext, account, new MSDKIOperatePushCallback(521, seqID));
    }

    @Override
    public void unregisterPush(String seqID) {
        MSDKLog.d(" [ " + seqID + " ] unregister push ");
        // The seq ID is stored before the request is issued, so it is already present when the
        // receiver handles the result broadcast.
        mMessageCenter.put(ON_UNREGISTER, seqID);

        XGPushManager.unregisterPush(mCurContext);

        IT.reportLog("xg", seqID, "{\"method\":\"unregisterPush\"}");
    }

    @Override
    public void setTag(String tag, String seqID) {
        MSDKLog.d(" [ " + seqID + " ] setTag with " + tag);
        // Overwrites any earlier pending set-tag seq ID.
        mMessageCenter.put(ON_SET_TAG, seqID);

        XGPushManager.setTag(mCurContext, tag);
    }

    @Override
    public void deleteTag(String pTagName, String pSeqID) {
        MSDKLog.d(" [ " + pSeqID + " ] delete tag with " + pTagName);
        mMessageCenter.put(ON_DELETE_TAG, pSeqID);

        XGPushManager.deleteTag(mCurContext, pTagName);
    }

    @Override
    public void addLocalNotification(MSDKLocalNotification localNotification, String seqID) {
        try {
            XGLocalMessage xgMessage = new XGLocalMessage();
            xgMessage.setType(localNotification.type);
            xgMessage.setTitle(localNotification.title);
            xgMessage.setContent(localNotification.content);

            xgMessage.setDate(localNotification.date);
            xgMessage.setHour(localNotification.hour);
            xgMessage.setMin(localNotification.min);
            xgMessage.setRing(localNotification.ring);
            xgMessage.setRing_raw(localNotification.ringRaw);
            xgMessage.setLights(localNotification.lights);
            xgMessage.setVibrate(localNotification.vibrate);
            xgMessage.setIcon_res(localNotification.iconRes);
            xgMessage.setPackageDownloadUrl(localNotification.packageDownloadUrl);
            xgMessage.setBuilderId(localNotification.builderID);
            xgMessage.setStyle_id(localNotification.styleID);
            // A negative action type is replaced with 1, for example -1 becomes 1. The change is
            // written back into the caller's object before it is copied.
            if (localNotification.actionType < 0) {
                localNotification.actionType = 1;
            }
            xgMessage.setAction_type(localNotification.actionType);
            xgMessage.setActivity(localNotification.activity);
            xgMessage.setUrl(localNotification.url);
            xgMessage.setIntent(localNotification.intent);
            xgMessage.setPackageName(localNotification.packageName);

            MSDKLog.d(" [ " + seqID + " ] message = " + xgMessage.toString());
            long returnCode = XGPushManager.addLocalNotification(mCurContext, xgMessage);
            MSDKLog.d(" [ " + seqID + " ]  local notification ID " + returnCode);

        } catch (Exception e) {
            MSDKLog.d(" [ " + seqID + " ] unknown error occur : " + e.getMessage());
        }


    }

    @Override
    public void clearLocalNotifications(String seqID) {
        MSDKLog.d(" [ " + seqID + " ] clear local notification ");
        
        // No callback or mMessageCenter entry is made, so the only trace of this call is the log
        // line.
        XGPushManager.clearLocalNotifications(mCurContext);
    }


}
