/*
 * Connects the shared advert template to the Axon SDK. init parses the JSON config into mJsonData,
 * reads the SDK key and optional test-device ids, and starts Axon. track looks up each event id in
 * that same config, turns it into an Axon event name and optional value, sends it to Axon and then
 * repeats it to AdvertHttp. init must run before track, because track reads mJsonData. onNewIntent
 * hands VIEW intents that carry a data URI to Axon's deep-link handling, and the other lifecycle
 * hooks do nothing.
 */
package com.elvano.adsdk.axon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.applovin.sdk.Axon;
import com.applovin.sdk.AxonInitializationConfiguration;
import com.elvano.adsdk.base.AdvertHttp;
import com.elvano.adsdk.base.AdvertLogInfo;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.JsonUtil;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AxonImplAd extends AdvertTemplate {

    private static final String TAG = "AxonImplAd-";
    private static AxonImplAd mAxonImplAd;
    /**
     * Parsed config set by init and read by every track call; it stays null until a non-empty
     * string parses.
     */
    private JSONObject mJsonData;

    private AxonImplAd() {

    }

    public static AxonImplAd getInstance() {
        if (mAxonImplAd == null) {
            mAxonImplAd = new AxonImplAd();
        }
        return mAxonImplAd;
    }

    /**
     * @param activity     当前活动context
     * @param adSdkInfoJson 广告参数
     */
    @Override
    public void init(Activity activity, String adSdkInfoJson) {
        if (TextUtils.isEmpty(adSdkInfoJson)) {
            AdLog.d(TAG, "init adSdkInfo isEmpty");
            return;
        }

        // A parse failure is only logged, so mJsonData keeps its earlier value (null on a first
        // call) and the key lookups below still run.
        try {
            mJsonData = new JSONObject(adSdkInfoJson);
        } catch (Exception e) {
            AdLog.d(TAG, "init exception:" + e.getMessage());
        }
        String axonKey = JsonUtil.getExtData("axon_key", mJsonData);
        AxonInitializationConfiguration.Builder builder = AxonInitializationConfiguration.builder(axonKey);


        String axonGaid = JsonUtil.getExtData("axon_gaid", mJsonData);
        AdLog.d(TAG, "init params{axonKey:" + axonKey + ",axonGaid:" + axonGaid + "}");

        //设置Gaid为测试设备
        if (!TextUtils.isEmpty(axonGaid)) {
            AdLog.d(TAG, "init openDebug");
            // Several test ids may be joined with '|', e.g. "a|b" gives ["a", "b"]; the escape is
            // needed because split takes a regex, where a bare | matches the empty string.
            String[] split = axonGaid.split("\\|");
            builder.setTestDeviceAdvertisingIds(Arrays.asList(split));
        }
        AxonInitializationConfiguration initConfig = builder.build();
        Axon.getInstance().initialize(initConfig, new Axon.InitializationListener() {
            @Override
            public void onInitialized() {
                AdLog.d(TAG, "init axonInitialize onInitialized");

            }
        });


    }

    /**
     * @param eventId    事件id
     * @param parameters 事件参数
     */
    @Override
    public void track(String eventId, Map<String, String> parameters) {

        // When no event entry is found for this id, nothing is sent to Axon or to the hosted
        // report.
        JSONObject eventData = JsonUtil.getEventData(eventId, mJsonData);
        if (eventData == null) {
            AdLog.d(TAG, "eventData is null");
            return;
        }
        String eventName = eventData.optString("event_name");
        String axonEventValue = JsonUtil.getEventValue(eventData, parameters);

        if (TextUtils.isEmpty(eventName)) {
            AdLog.d(TAG, "eventName is null");
            return;
        }
        // The value is attached under "value" only when it is non-empty; an empty map still
        // records the named event.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(axonEventValue)) {
            hashMap.put("value", axonEventValue);
        }
        Axon.getInstance().getEventService().trackEvent(eventName, hashMap);

        // After Axon gets the event, the same id, name and value are reported over AdvertHttp
        // under the "Axon" tag.
        AdLog.d(TAG, "eventId:" + eventId + "; eventName:" + eventName + "; eventValue:" + axonEventValue);
        //AD托管
        AdvertHttp.getCallHttp(AdvertLogInfo.getInstance().toMapParams("Axon", eventId, eventName, axonEventValue));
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

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * with deep link
     *
     */
    private void processIntent(Intent intent) {
        // Only VIEW intents are treated as deep links; other actions, and VIEW intents with no
        // data URI, are ignored.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                Axon.getInstance().processDeepLink(data);
            }
        }
    }



}
