/*
 * Connects the shared advert template to the Facebook SDK. init keeps the activity and parses the
 * JSON config. track maps an event id through that config to a Facebook event name and optional
 * value, logs it with AppEventsLogger and repeats it to AdvertHttp. logPurchase checks an amount
 * and a currency taken from a map and logs a Facebook purchase. Both reporting methods depend on
 * the act and jsonData fields that init sets, so init must be called first.
 */
package com.elvano.adsdk.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.elvano.adsdk.base.AdvertHttp;
import com.elvano.adsdk.base.AdvertLogInfo;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.JsonUtil;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookImplAd extends AdvertTemplate {
    private static FacebookImplAd facebookImplAd;
    /**
     * Activity stored by init and used to create loggers; logPurchase returns early while it is
     * null.
     */
    private Activity act;
    private static String TAG = "FacebookImplAd";
    private JSONObject jsonData;

    private FacebookImplAd() {
    }

    public static FacebookImplAd getInstance() {
        if (facebookImplAd == null) {
            facebookImplAd = new FacebookImplAd();
        }
        return facebookImplAd;
    }

    @Override
    public void init(Activity act, String adSdkInfo) {
        this.act = act;
        if (!TextUtils.isEmpty(adSdkInfo)) {
            try {
                // The SDK is started only when the config parses; a JSONException skips
                // initialisation and leaves jsonData unchanged.
                jsonData = new JSONObject(adSdkInfo);

                FacebookSdk.sdkInitialize(act.getApplicationContext());


                AdLog.d(TAG, "FacebookSdk init success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void track(String eventId, Map<String, String> parameters) {
        //定义事件参数
        JSONObject facebookEventData = JsonUtil.getEventData(eventId, jsonData);
        if (facebookEventData == null) {
            return;
        }
        // A new logger is created on each call from the stored activity.
        AppEventsLogger logger = AppEventsLogger.newLogger(act);
        String facebookEventName = facebookEventData.optString("event_name");
        String facebookEventValue = JsonUtil.getEventValue(facebookEventData, parameters);

        // Values longer than 10 characters are Base64-encoded first, e.g. an 11-character value is
        // encoded while a 10-character one is sent unchanged; the hosted report also gets the
        // encoded form.
        if (!TextUtils.isEmpty(facebookEventValue) && facebookEventValue.length() > 10) {
                facebookEventValue = JsonUtil.toBase64fromString(facebookEventValue);
        }
        // A missing event name skips both the Facebook log and the hosted report, with no log
        // line.
        if (!TextUtils.isEmpty(facebookEventName)) {
            if (!TextUtils.isEmpty(facebookEventValue)) {
                Bundle bundle = new Bundle();
                bundle.putString("event_value", facebookEventValue);
                logger.logEvent(facebookEventName, bundle);
            } else {
                logger.logEvent(facebookEventName);
            }
            // Flushing sends the queued event right away instead of waiting for the SDK's own
            // batching.
            logger.flush();

            AdLog.d(TAG, "eventId:" + eventId + "; eventName:" + facebookEventName + "; eventValue;" + facebookEventValue);
            //AD托管
            AdvertHttp.getCallHttp(AdvertLogInfo.getInstance().toMapParams("Facebook", eventId, facebookEventName, facebookEventValue));
        }
    }

    /**
     * 使用 FB 的 AppEventsLogger.logPurchase API
     * 用于上报内购事件
     *
     * eventMap 参数说明：
     *   - value:    String  内购金额（必须可解析为 double，否则直接返回）
     *   - currency: String  货币简码，如 "USD"、"CNY"（可选，默认 USD）
     *   - extend:   String  附加内容（可选，不为空时以 fb_content 传入）
     */
    @Override
    public void logPurchase(Map<String, Object> eventMap) {
        AdLog.d(TAG, "logPurchase eventMap=" + eventMap);
        if (eventMap == null) {
            AdLog.e(TAG, "logPurchase failed: eventMap is null");
            return;
        }
        if (act == null) {
            AdLog.e(TAG, "logPurchase failed: activity is null");
            return;
        }
        // --- value 校验 ---
        String valueStr = objToString(eventMap.get("value"));
        // A missing or empty value aborts before anything is reported.
        if (TextUtils.isEmpty(valueStr)) {
            AdLog.e(TAG, "logPurchase failed: value is null");
            return;
        }
        double amount;
        try {
            // e.g. "9.99" parses to 9.99, while "9,99" or "free" aborts with no report.
            amount = Double.parseDouble(valueStr);
        } catch (NumberFormatException e) {
            AdLog.e(TAG, "logPurchase: value 解析失败，原始值=" + valueStr);
            return;
        }
        // --- currency 校验：为空时默认 USD；无法识别时降级处理 ---
        String currencyStr = objToString(eventMap.get("currency"));
        if (TextUtils.isEmpty(currencyStr)) {
            currencyStr = "USD";
        }
        Currency currency;
        try {
            // Currency.getInstance rejects anything that is not an ISO 4217 code, e.g. lower-case
            // "usd", and that case falls back to USD instead of aborting.
            currency = Currency.getInstance(currencyStr);
        } catch (IllegalArgumentException e) {
            AdLog.e(TAG, "logPurchase: currency 无法解析 [" + currencyStr + "]，使用默认 USD");
            currency = Currency.getInstance("USD");
        }
        // --- 上报 FB ---
        AppEventsLogger logger = AppEventsLogger.newLogger(act);
        String extend = objToString(eventMap.get("extend"));
        Bundle fbParams = new Bundle();
        // extend goes along as fb_content only when it is non-empty; otherwise the plain
        // two-argument purchase call is used.
        if (!TextUtils.isEmpty(extend)) {
            fbParams.putString("fb_content", extend);
            logger.logPurchase(BigDecimal.valueOf(amount), currency, fbParams);
        } else {
            logger.logPurchase(BigDecimal.valueOf(amount), currency);
        }
        logger.flush();
        // The hosted report uses the fixed id "ad_pay" and name "fb_mobile_purchase" and passes
        // the original value string, not the parsed amount; the currency is not included.
        AdLog.d(TAG, "logPurchase success: amount=" + amount + ", currency=" + currency.getCurrencyCode());
        // AD 托管上报
        AdvertHttp.getCallHttp(AdvertLogInfo.getInstance().toMapParams("Facebook", "ad_pay", "fb_mobile_purchase", valueStr));
    }

    /**
     * Turns map values of any type into text and keeps null as null, so the emptiness checks treat
     * a missing key the same as an empty one.
     */
    private static String objToString(Object o) {
        return o == null ? null : o.toString();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
