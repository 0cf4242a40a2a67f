/*
 * Connects the shared advert template to the TikTok Business SDK. init keeps the activity and
 * parses the JSON config. It then builds a TTConfig from the config's app ids and optional debug
 * flag, starts the SDK and begins tracking. track maps an event id through the same config to a
 * TikTok event name and value, sends it with trackTTEvent and repeats it to AdvertHttp. track
 * reads jsonData, so init must come first, and the lifecycle hooks are empty.
 */
package com.elvano.adsdk.tiktok;

import android.app.Activity;
import android.text.TextUtils;

import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;
import com.elvano.adsdk.base.AdvertHttp;
import com.elvano.adsdk.base.AdvertLogInfo;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.JsonUtil;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Map;

import org.json.JSONObject;

/**
 * TikTok广告
 */
public class TikTokImplAd extends AdvertTemplate {

    private static final String TAG = "TikTokImplAd-";
    private static TikTokImplAd INSTANCE;

    private TikTokImplAd() {
    }

    public static TikTokImplAd getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TikTokImplAd();
        }
        return INSTANCE;
    }

    private Activity act;
    private JSONObject jsonData;

    /**
     * @param activity     当前活动context
     * @param adSdkInfoJson 广告参数
     */
    @Override
    public void init(Activity activity, String adSdkInfoJson) {
        // The activity is stored even when the config string is empty and init returns early.
        act = activity;
        if (TextUtils.isEmpty(adSdkInfoJson)) {
            return;
        }

        // A parse failure is only logged, and the SDK is still configured with whatever the key
        // lookups return.
        try {
            jsonData = new JSONObject(adSdkInfoJson);
        } catch (Exception e) {
            AdLog.d(TAG, "init exception:" + e.getMessage());
        }
        String accessToken = JsonUtil.getExtData("appid", jsonData);
        String appId = JsonUtil.getExtData("ttappid", jsonData);
        TikTokBusinessSdk.TTConfig config = new TikTokBusinessSdk.TTConfig(act)
                .setAppId(accessToken)
                .setTTAppId(appId);
        String isDebug = JsonUtil.getExtData("isdebug", jsonData);
        // Only the exact string "true" turns on debug mode; "TRUE" or "1" leave it off.
        if ("true".equals(isDebug)) {
            AdLog.d(TAG, "init openDebug");
            config.openDebugMode().setLogLevel(TikTokBusinessSdk.LogLevel.DEBUG);
        }
        // 初始化TikTokSDK
        TikTokBusinessSdk.initializeSdk(config);
        // Tracking starts only after the SDK has been initialised with the config built above.
        TikTokBusinessSdk.startTrack();
    }


    /**
     * @param eventId    事件id
     * @param parameters 事件参数
     */
    @Override
    public void track(String eventId, Map<String, String> parameters) {

        // 获取事件信息
        JSONObject tkEventData = JsonUtil.getEventData(eventId, jsonData);
        // An id with no event entry sends nothing to TikTok or to the hosted report.
        if (tkEventData == null) {
            AdLog.d(TAG, "eventData is null");
            return;
        }
        String ttEventName = tkEventData.optString("event_name");
        String ttEventValue = JsonUtil.getEventValue(tkEventData, parameters);


        // 事件需要有名字
        if (TextUtils.isEmpty(ttEventName)) {
            AdLog.d(TAG, "eventName is null");
            return;
        }
        AdLog.d(TAG, "trackTTEvent-eventName");
        TTBaseEvent.Builder builder = TTBaseEvent.newBuilder(ttEventName);
        // Purchase events carry their currency as a name suffix, e.g. "Purchase_USD" sends
        // currency "USD"; value is added here even when it is empty.
        if (ttEventName.startsWith("Purchase_")) {
            AdLog.d(TAG, "trackTTEvent-eventName-purchase");
            builder.addProperty("currency", ttEventName.replace("Purchase_", ""))
                    .addProperty("value", ttEventValue);

        } else {
            // Other events get a value property only when it is non-empty.
            if (!TextUtils.isEmpty(ttEventValue)) {
                AdLog.d(TAG, "trackTTEvent-eventName-value:" + ttEventValue);
                builder.addProperty("value", ttEventValue);
            }
        }
        // 记录事件
        TikTokBusinessSdk.trackTTEvent(builder.build());

        // The same id, name and value are then reported over AdvertHttp under the "TikTok" tag.
        AdLog.d(TAG, "eventId:" + eventId + "; eventName:" + ttEventName + "; eventValue:" + ttEventValue);
        //AD托管
        AdvertHttp.getCallHttp(AdvertLogInfo.getInstance().toMapParams("TikTok", eventId, ttEventName, ttEventValue));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

}
