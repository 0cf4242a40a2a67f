/*
 * Connects a host SDK's advertising template to the AppsFlyer SDK through one lazily created
 * instance. appOnCreate reads the "extr" settings from the JSON config, starts AppsFlyer with a
 * conversion listener and attaches identity data. init then binds the Activity, stores the
 * AppsFlyer UID, adds the Firebase app instance id, subscribes to deep links and, after one
 * second, marks the SDK as initialised. Shared boolean flags let the three init-report methods
 * send each stats event only when both sides are ready, whichever side finishes first. Campaign,
 * deep-link and invite-link results go back through AdverCallback.extraResult, while track,
 * logAdRevenue and getRecommendLink forward game events, ad revenue and invite links to AppsFlyer.
 */
package com.elvano.adsdk.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellerel.bcore.platform.internal.PlatformData;
import com.mellerel.openapi.MelleRel;
import com.elvano.adsdk.base.AdvertHttp;
import com.elvano.adsdk.base.AdvertLogInfo;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.JsonUtil;
import com.elvano.adsdk.util.Tools;
import com.elvano.analysis.yzid.YZIDManager;
import com.elvano.bcore.module.ad.AdverCallback;
import com.elvano.bcore.module.ad.AdvertTemplate;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.module.stat.StatsInternal;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppsflyerImplAd extends AdvertTemplate {
    /**
     * Log tag used by every AdLog call in this class.
     */
    private static String TAG = "AppsflyerImplAd";
    /**
     * Holds the one instance that getInstance creates on its first call; the constructor is
     * private, so getInstance is the only way to obtain it.
     */
    private static AppsflyerImplAd appsflyerImplAd;
    /**
     * Activity passed to init; it is null until init runs, and getRecommendLink and setAppsFlyerId
     * stop early while it is null.
     */
    private Activity act;
    /**
     * Full config parsed in appOnCreate; track looks up its per-event mapping here, so this stays
     * null if appOnCreate got empty or unparseable input.
     */
    private JSONObject jsonData;
    /**
     * OneLink template id from "extr"; it is used as the invite OneLink and as the host part of
     * the af_dp value built in getRecommendLink.
     */
    private String oneLinkId = null;
    private String scheme = null;
    // The invite links' own domain ("extr" brandDomain); without one the links keep AppsFlyer's.
    private String brandDomain = null;
    /**
     * Device id from YZIDManager, sent to AppsFlyer as both yzid and client_id and returned as
     * thirdDeviceId in deep-link results; an empty value is sent as "0".
     */
    private String elvanoId = null;
    /**
     * Operator id from MelleRel, or from ConfigHandler when that is empty; it is sent as opid, or
     * as "0" when empty.
     */
    private String opId = null;

    //afCampaign:当前需要返回得到的Campaign值
    private String afCampaign = null;
    //isReturnCampaign:是否需要返回Campaign值
    private boolean isReturnCampaign = false;

    //isSdkInit: 是否调用了init
    private boolean isSdkInit = false;
    //isAppsFlyerInit: af是否启用成功
    private boolean isAppsFlyerInit = false;

    //isAppsFlyerInitSuccess: af是否返回conversionDataSuccess
    private boolean isAppsFlyerInitSuccess = false;

    //isAppsFlyerInitFail: af是否返回conversionDataFail
    private boolean isAppsFlyerInitFail = false;

    //isReportAfInit: 是否开启上报afInit
    private boolean isReportAfInit = false;

    //channel: 邀请链接的渠道
    private String channel = null;

    private AppsflyerImplAd() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AppsflyerImplAd getInstance() {
        if (appsflyerImplAd == null)
            appsflyerImplAd = new AppsflyerImplAd();
        return appsflyerImplAd;
    }

    /**
     * Sets isAppsFlyerInit, while init's delayed task sets isSdkInit; whichever of the two happens
     * second sends the init report. An empty adSdkInfo returns before AppsFlyer is started, so no
     * conversion or deep-link data will arrive.
     */
    @Override
    public void appOnCreate(Context context, String adSdkInfo) {
        super.appOnCreate(context, adSdkInfo);
        if (TextUtils.isEmpty(adSdkInfo)) {
            AdLog.e(TAG, "AppsflyerImplAd appOnCreate Failure, adSdkInfo is null!");
            return;
        }
        try {
            elvanoId = YZIDManager.getInstance().getYZID(context);
            Map<String, String> params = new HashMap<>();
            params.put("key", "opid");//"opid"为超级SDK定义的key
            opId = MelleRel.invokeString("elvano", "getValue", params);

            // Falls back to the config opId when MelleRel returns empty. An exception in this
            // block leaves the ids null, and they are later sent as "0".
            if (TextUtils.isEmpty(opId)) {
                opId = ConfigHandler.getInstance().getOpId();
            }
        } catch (Exception e) {
            AdLog.d(TAG, "Appsflyer 获取游族id失败");
        }

        try {
            // The listener is built before the config is parsed and is handed to AppsFlyer in the
            // init call below. Its callbacks set the success or fail flag and try to report at
            // once, which sends only if init has already set isSdkInit.
            AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    AdLog.d(TAG, "onConversionDataSuccess = ");

                    isAppsFlyerInitSuccess = true;
                    reportAFConversionDataSuccess();

                    // Every attribute is logged, but only the "campaign" entry changes state.
                    for (String attrName : conversionData.keySet()) {
                        AdLog.d(TAG, "conversionDataListener: onConversionDataSuccess, attribute: " + attrName + " = " + conversionData.get(attrName));

                        if ("campaign".equals(attrName)) {
                            if (conversionData.get(attrName) != null) {
                                //拆分afCampaign的值
                                String campaignKey = String.valueOf(conversionData.get(attrName));

                                if (!TextUtils.isEmpty(campaignKey)) {

                                    // The campaign id is the text after the last dash:
                                    // "summer-fb-1024" gives "1024". With no dash, lastIndexOf is
                                    // -1, so the whole string is kept. A trailing dash yields an
                                    // empty string, which is not delivered.
                                    int indexNo = campaignKey.lastIndexOf("-");
                                    if (campaignKey.length() >= (indexNo + 1)) {
                                        afCampaign = campaignKey.substring(indexNo + 1);
                                    }

                                    AdLog.d(TAG, "onConversionDataSuccess isReturnCampaign(是否需要返回Campaign值) = " + isReturnCampaign + " ,afCampaign(目前获取到的Campaign) = " + afCampaign);

                                    // Answers a getCampaign call that arrived before the
                                    // conversion data; clearing isReturnCampaign stops a second
                                    // delivery for that request.
                                    if (!TextUtils.isEmpty(afCampaign)) {
                                        if (isReturnCampaign) {
                                            AdverCallback.extraResult("getCampaign", 1, "getCampaign success", afCampaign);
                                            isReturnCampaign = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    AdLog.d(TAG, "conversionDataListener: onConversionDataFail|" + errorMessage);
                    // The flag is set before reporting, so the report fires now if init is done,
                    // or later from init's delayed task.
                    isAppsFlyerInitFail = true;
                    reportAFConversionDataFail();
                }

                // Only logs the attribution attributes; nothing is stored.
                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                    AdLog.d(TAG, "conversionDataListener: onAppOpenAttribution");

                    for (String attrName : conversionData.keySet()) {
                        AdLog.d(TAG, "onAppOpen_attribute: " + attrName + " = " + conversionData.get(attrName));
                    }
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    AdLog.d(TAG, "conversionDataListener: onAttributionFailure|" + errorMessage);
                }
            };

            // A missing "extr" object makes extrObject null, so the optString calls below throw.
            // The catch at the end then logs a warning, and AppsFlyer is neither initialised nor
            // started.
            jsonData = new JSONObject(adSdkInfo);
            JSONObject extrObject = jsonData.optJSONObject("extr");
            String devkey = extrObject.optString("devkey");
            scheme = extrObject.optString("scheme");
            oneLinkId = extrObject.optString("oneLinkId");
            // The null default keeps brandDomain null, not empty, when the key is absent; it is
            // passed unchanged to setBrandDomain.
            brandDomain = extrObject.optString("brandDomain", null);

            // Verbose and debug logging are switched on, and IMEI and Android ID collection off,
            // before init so they hold from the first session.
            AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
            AppsFlyerLib.getInstance().setDebugLog(true);
            AppsFlyerLib.getInstance().setCollectIMEI(false);
            AppsFlyerLib.getInstance().setCollectAndroidID(false);

            String getoaid = extrObject.optString("getoaid");
            AdLog.d(TAG, "getoaid = " + getoaid);
            // OAID is collected only when getoaid is exactly "0"; any other value, or a missing
            // key, turns collection off.
            if (!TextUtils.isEmpty(getoaid) && "0".equals(getoaid)) {
                AppsFlyerLib.getInstance().setCollectOaid(true);
                AdLog.d(TAG, "收集oaid");
            } else {
                AppsFlyerLib.getInstance().setCollectOaid(false);
                AdLog.d(TAG, "不收集oaid");
            }

            //初始化上报相关
            String reportAfInit = extrObject.optString("reportAfInit");
            AdLog.d(TAG, "是否上报AFInit数据(1上报/0不上报),reportAFInit = " + reportAfInit);

            // Only "1" enables the init stats reports; the three report methods check this flag
            // first.
            if (!TextUtils.isEmpty(reportAfInit) && "1".equals(reportAfInit)) {
                isReportAfInit = true;
            } else {
                isReportAfInit = false;
            }

            // init must come before start, and both get the application context rather than the
            // context passed in.
            AppsFlyerLib.getInstance().init(devkey, conversionDataListener, context.getApplicationContext());
            AppsFlyerLib.getInstance().start(context.getApplicationContext());

            AdLog.d(TAG, "elvano_id = " + elvanoId);
            // Empty ids are sent as "0"; fingerprint_id comes from Tools and is not checked here.
            Map<String, Object> additionalData = new HashMap<String, Object>();
            additionalData.put("yzid", TextUtils.isEmpty(elvanoId) ? "0" : elvanoId);
            additionalData.put("client_id", TextUtils.isEmpty(elvanoId) ? "0" : elvanoId);
            additionalData.put("opid", TextUtils.isEmpty(opId) ? "0" : opId);
            additionalData.put("fingerprint_id", Tools.getFingerprintId(context));
            AppsFlyerLib.getInstance().setAdditionalData(additionalData);

            // Marks AppsFlyer as started and tries the init report; without isSdkInit from init,
            // this call sends nothing and the report waits for init's delayed task.
            isAppsFlyerInit = true;
            reportAppsFlyerInit();

            AdLog.d(TAG, "AppsflyerImplAd appOnCreate init success");
        } catch (Exception e) {
            AdLog.w(TAG, "AppsflyerImplAd JSONException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Runs even without appOnCreate's data, because an empty adSdkInfo is only logged and setup
     * continues. act is stored first since setAppsFlyerId, the Firebase callback and the deep-link
     * handler all read it.
     */
    @Override
    public void init(final Activity activity, String adSdkInfo) {
        act = activity;
        if (TextUtils.isEmpty(adSdkInfo)) {
            AdLog.e(TAG, "AppsflyerImplAd init Failure, adSdkInfo is null!");
        }

        // Called after act is set; otherwise setAppsFlyerId would return early.
        setAppsFlyerId();

        // The callback rebuilds the whole additional-data map, adding firebaseInstanceId ("0" if
        // empty) to the same four entries set in appOnCreate.
        FirebaseAnalytics.getInstance(activity).getAppInstanceId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                Map<String, Object> additionalData = new HashMap<String, Object>();
                additionalData.put("yzid", TextUtils.isEmpty(elvanoId) ? "0" : elvanoId);
                additionalData.put("client_id", TextUtils.isEmpty(elvanoId) ? "0" : elvanoId);
                additionalData.put("opid", TextUtils.isEmpty(opId) ? "0" : opId);
                additionalData.put("fingerprint_id", Tools.getFingerprintId(act));
                additionalData.put("firebaseInstanceId", TextUtils.isEmpty(s) ? "0" : s);
                AppsFlyerLib.getInstance().setAdditionalData(additionalData);
                AdLog.d(TAG, "firebaseAppInstanceId = " + s);
            }
        });

        //深度链接
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            // A direct link is delivered at once as "deeplinkSpread". A deferred link is delivered
            // only while the stored firstAppCallback flag is false, two seconds later. NOT_FOUND
            // and errors are only logged.
            @Override
            public void onDeepLinking(DeepLinkResult data) {
                AdLog.d(TAG, "subscribeForDeepLink onDeepLinking = ");
                DeepLinkResult.Status dlStatus = data.getStatus();
                if (dlStatus == DeepLinkResult.Status.FOUND) {
                    AdLog.d(TAG, "有深度链接");
                    DeepLink deepLinkObj = data.getDeepLink();

                    try {
                        // A null deepLinkObj makes toString throw here, so the catch returns
                        // without any callback.
                        AdLog.d(TAG, "DeepLink数据 is: " + deepLinkObj.toString());
                        //区分普通深度链接/延迟深度链接
                        if (!deepLinkObj.isDeferred()) {
                            AdLog.d(TAG, "这是一个普通的深度链接");
                            // The link parameters map to result keys as deep_link_sub1 to roleId,
                            // deep_link_sub2 to serverId and deep_link_sub3 to inviteId, matching
                            // what getRecommendLink puts on invite links.
                            final JSONObject object = new JSONObject();
                            object.put("inviteId", deepLinkObj.getStringValue("deep_link_sub3"));
                            object.put("roleId", deepLinkObj.getStringValue("deep_link_sub1"));
                            object.put("serverId", deepLinkObj.getStringValue("deep_link_sub2"));
                            object.put("thirdDeviceId", TextUtils.isEmpty(elvanoId) ? "0" : elvanoId);

                            AdverCallback.extraResult("deeplinkSpread", 1, "deeplink spread success", object);
                            // Returning skips the deferred-link path below, so a direct link never
                            // reads or sets the firstAppCallback flag.
                            return;
                        } else {
                            AdLog.d(TAG, "这是一个延迟深度链接");
                        }
                    } catch (Exception e) {
                        AdLog.d(TAG, "DeepLink数据返回为空");
                        return;
                    }

                    //大厅首次进入有效,延迟深度链接需要进行这个操作
                    final SharedPreferences sharedPreferences = act.getSharedPreferences("OVERSEA_AD_DATA", Context.MODE_PRIVATE);
                    // The flag lives in the "OVERSEA_AD_DATA" preferences and defaults to false,
                    // so the first deferred link on an install is delivered and later ones are
                    // not.
                    final boolean firstAppCallback = sharedPreferences.getBoolean("firstAppCallback", false);
                    AdLog.d(TAG, "firstAppCallback = " + firstAppCallback);

                    //游戏启动延迟进入才返回邀请数据
                    if (!firstAppCallback) {
                        // Because the runnable runs on the UI thread, new Handler() binds to the
                        // main looper, so the delayed delivery also runs on the main thread.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("inviteId", deepLinkObj.getStringValue("deep_link_sub3"));
                                            object.put("roleId", deepLinkObj.getStringValue("deep_link_sub1"));
                                            object.put("serverId", deepLinkObj.getStringValue("deep_link_sub2"));
                                            object.put("thirdDeviceId", TextUtils.isEmpty(elvanoId) ? "0" : elvanoId);

                                            AdverCallback.extraResult("deeplinkSpread", 1, "deeplink spread success", object);
                                            // The flag is written only after the callback was
                                            // sent; if building the JSON throws, the flag stays
                                            // false and a later deferred link can still be
                                            // delivered.
                                            sharedPreferences.edit().putBoolean("firstAppCallback", true).apply();
                                            AdLog.d(TAG, "deeplinkSpread object = " + object.toString());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 2000);
                            }
                        });
                    }

                    try {
                        // deep_link_value is only logged here and is not used to route anything.
                        String dl = deepLinkObj.getDeepLinkValue();
                        AdLog.d(TAG, "DeepLink将继续前进 to: " + dl);
                    } catch (Exception e) {
                        AdLog.d(TAG, "在DeepLink数据中没有发现自定义参数 deep_link_value");
                    }

                } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
                    AdLog.d(TAG, "深度链接没有找到");
                } else {
                    // Any status other than FOUND or NOT_FOUND is treated as an error.
                    DeepLinkResult.Error dlError = data.getError();
                    AdLog.d(TAG, "获取深度链接数据时出错 data: " + dlError.toString());
                }
            }
        });

        // After one second on the main thread, isSdkInit is set and all three reports are retried.
        // Events whose flags were set earlier by appOnCreate or the conversion listener are sent
        // at this point.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            isSdkInit = true;
                            reportAppsFlyerInit();
                            reportAFConversionDataSuccess();
                            reportAFConversionDataFail();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Maps a game event id to the AppsFlyer event configured in jsonData, and ignores ids with no
     * mapping. The value from JsonUtil goes into event_value. Every mapped event is also sent to
     * AdvertHttp, even when an empty event_name means nothing was logged to AppsFlyer.
     */
    @Override
    public void track(String eventId, Map<String, String> params) {
        JSONObject json = JsonUtil.getEventData(eventId, jsonData);

        if (json != null) {

            Map<String, Object> eventValues = new HashMap<String, Object>();
            String eventName = json.optString("event_name");
            String eventValue = JsonUtil.getEventValue(json, params);

            if (!TextUtils.isEmpty(eventValue)) {
                eventValues.put("event_value", eventValue);
            }
            //登录上报GameUserId
            if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventValue) && (eventId.contains("login") || eventName.contains("login"))) {
                // A login event, where eventId or eventName contains "login", with a non-empty
                // value sets that value as the AppsFlyer customer user id, in addition to logging
                // the event.
                AppsFlyerLib.getInstance().setCustomerUserId(eventValue);
            }

            //支付上报
            if (!TextUtils.isEmpty(eventId) && "ad_pay".equals(eventId)) {
                //使用AppsFlyer推荐的支付字段
                if (!TextUtils.isEmpty(eventName) && eventName.contains("af_purchase") && !TextUtils.isEmpty(eventValue)) {

                    // The currency is the third underscore-separated part of the name.
                    // "af_purchase_USD" splits into af, purchase and USD, so af_revenue is the
                    // event value, af_currency is "USD" and the event is logged as "af_purchase".
                    // A plain "af_purchase" splits into only two parts and is logged under its own
                    // name with event_value only.
                    String[] returnString = eventName.split("\\_");
                    if (returnString.length >= 3) {
                        eventValues.put("af_revenue", eventValue);
                        eventValues.put("af_currency", returnString[2]);
                        AppsFlyerLib.getInstance().logEvent(act, "af_purchase", eventValues);
                    } else {
                        AppsFlyerLib.getInstance().logEvent(act, eventName, eventValues);
                    }
                } else if (!TextUtils.isEmpty(eventName)) {
                    // An ad_pay mapping whose name lacks "af_purchase" is logged as an ordinary
                    // event, as is an af_purchase name with no value, which takes the else branch
                    // above.
                    AppsFlyerLib.getInstance().logEvent(act, eventName, eventValues);
                }
            } else if (!TextUtils.isEmpty(eventName)) {
                AppsFlyerLib.getInstance().logEvent(act, eventName, eventValues);
            }
            AdLog.d(TAG, "eventId:" + eventId + "; eventName:" + eventName + "; eventValue:" + eventValue);

            AdvertHttp.getCallHttp(AdvertLogInfo.getInstance().toMapParams("Appsflyer", eventId, eventName, eventValue));
        }
    }

    /**
     * The lifecycle hooks do nothing in this class.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * AF初始化上报相关
     */
    public void reportAppsFlyerInit() {

        // Sends the "AppsFlyerInit" stats and funnel events only when reporting is enabled, init
        // has run and AppsFlyer was started. Clearing isAppsFlyerInit afterwards stops the second
        // caller, appOnCreate or init's delayed task, from sending it again.
        AdLog.d(TAG, "isReportAfInit = " + isReportAfInit + "isSdkInit = " + isSdkInit + " ,isAppsFlyerInit = " + isAppsFlyerInit);

        if (isReportAfInit && isSdkInit && isAppsFlyerInit) {
            AdLog.d(TAG, "AppsFlyerInit 调用AF初始化");
            StatsInternal.getInstance().report("AppsFlyerInit", "调用AF初始化", "", PlatformData.getInstance().getStatsData());
            StatsInternal.getInstance().reportMelleRelFunnel("AppsFlyerInit", "1", "调用AF初始化", PlatformData.getInstance().getFunnelStatsData());

            isAppsFlyerInit = false;
        }
    }

    public void reportAFConversionDataSuccess() {
        // Uses the same gate as reportAppsFlyerInit, with the flag set by onConversionDataSuccess.
        // The flag is cleared after sending, so a later success callback can set it and report
        // again.
        AdLog.d(TAG, "isReportAfInit = " + isReportAfInit + "isSdkInit = " + isSdkInit + " ,isAppsFlyerInitSuccess = " + isAppsFlyerInitSuccess);

        if (isReportAfInit && isSdkInit && isAppsFlyerInitSuccess) {
            AdLog.d(TAG, "AppsFlyerInitSuccess 调用AF初始化，AF返回ConversionDataSuccess");
            StatsInternal.getInstance().report("AppsFlyerInitSuccess", "调用AF初始化，AF返回ConversionDataSuccess", "", PlatformData.getInstance().getStatsData());
            StatsInternal.getInstance().reportMelleRelFunnel("AppsFlyerInitSuccess", "1", "调用AF初始化，AF返回ConversionDataSuccess", PlatformData.getInstance().getFunnelStatsData());

            isAppsFlyerInitSuccess = false;
        }
    }

    public void reportAFConversionDataFail() {
        // Follows the same pattern for onConversionDataFail and reports "AppsFlyerInitFail".
        AdLog.d(TAG, "isReportAfInit = " + isReportAfInit + "isSdkInit = " + isSdkInit + " ,isAppsFlyerInitFail = " + isAppsFlyerInitFail);

        if (isReportAfInit && isSdkInit && isAppsFlyerInitFail) {
            AdLog.d(TAG, "AppsFlyerInitFail 调用AF初始化，AF返回ConversionDataFail");
            StatsInternal.getInstance().report("AppsFlyerInitFail", "调用AF初始化，AF返回ConversionDataFail", "", PlatformData.getInstance().getStatsData());
            StatsInternal.getInstance().reportMelleRelFunnel("AppsFlyerInitFail", "1", "调用AF初始化，AF返回ConversionDataFail", PlatformData.getInstance().getFunnelStatsData());


            isAppsFlyerInitFail = false;
        }
    }

    /**
     * Builds an invite OneLink from gradeMap and returns it as "getRecommendLink" with code 1, or
     * code -1 with a reason. roleId, serverId and inviteId are required; channel and the three og
     * values are optional.
     */
    @Override
    public void getRecommendLink(final Map<String, Object> gradeMap) {

        if (gradeMap != null) {
            AdLog.d(TAG, "getRecommendLink gradeMap = " + gradeMap.toString());
        }

        // Reset on every call so an earlier call's channel is not reused. onResponse reads a copy
        // taken before the link is generated.
        channel = null;

        String roleId;
        String serverId;
        String inviteId;

        String ogTitle = null;
        String ogDescription = null;
        String ogImage = null;

        try {
            // A null gradeMap skips the channel and fails the roleId check, so the call returns
            // the roleId error.
            if (gradeMap != null && gradeMap.containsKey("channel")) {
                channel = (String) gradeMap.get("channel");
            }
            if (gradeMap != null && gradeMap.containsKey("roleId")) {
                // The casts expect String values; any other type throws ClassCastException, which
                // the catch below reports as a parameter error. A key that is present with a null
                // value passes as null.
                roleId = (String) gradeMap.get("roleId");
            } else {
                AdLog.d(TAG, "生成邀请链接失败,roleId is null");
                AdverCallback.extraResult("getRecommendLink", -1, "生成邀请链接失败,roleId is null", "");
                return;
            }

            if (gradeMap.containsKey("serverId")) {
                serverId = (String) gradeMap.get("serverId");
            } else {
                AdLog.d(TAG, "生成邀请链接失败,serverId is null");
                AdverCallback.extraResult("getRecommendLink", -1, "生成邀请链接失败,serverId is null", "");
                return;
            }

            if (gradeMap.containsKey("inviteId")) {
                inviteId = (String) gradeMap.get("inviteId");
            } else {
                AdLog.d(TAG, "生成邀请链接失败,inviteId is null");
                AdverCallback.extraResult("getRecommendLink", -1, "生成邀请链接失败,inviteId is null", "");
                return;
            }

            if (gradeMap.containsKey("ogTitle")) {
                ogTitle = (String) gradeMap.get("ogTitle");
            }

            if (gradeMap.containsKey("ogDescription")) {
                ogDescription = (String) gradeMap.get("ogDescription");
            }

            if (gradeMap.containsKey("ogImage")) {
                ogImage = (String) gradeMap.get("ogImage");
            }

        } catch (Exception e) {
            AdverCallback.extraResult("getRecommendLink", -1, "getRecommendLink fail, 参数解析错误", "");
            AdLog.d(TAG, "getRecommendLink is error" + e.getLocalizedMessage());
            return;
        }

        // The OneLink id is applied before the act check, so it is set even when the call then
        // fails.
        if (!TextUtils.isEmpty(oneLinkId)) {
            AppsFlyerLib.getInstance().setAppInviteOneLink(oneLinkId);
        }
        if (act == null) {
            AdLog.d(TAG, "act为空,初始化数据异常,请重新先初始化");
            AdverCallback.extraResult("getRecommendLink", -1, "初始化数据异常", "");
            return;
        }
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(act);

        // An empty or missing channel defaults to "elvano".
        final String inviteChannel = TextUtils.isEmpty(channel) ? "elvano" : channel;
        linkGenerator.setChannel(inviteChannel);
        // The deep-link handler in init reads these values back: sub1 as roleId, sub2 as serverId
        // and sub3 as inviteId.
        linkGenerator.addParameter("deep_link_sub1", roleId);
        linkGenerator.addParameter("deep_link_sub2", serverId);
        linkGenerator.addParameter("deep_link_sub3", inviteId);
        linkGenerator.addParameter("af_force_deeplink", "true");

        // Open Graph preview tags are added only when all three are given. A title over 40 or a
        // description over 300 characters fails the whole call, while the length of ogImage is not
        // checked.
        if (ogTitle != null && ogDescription != null && ogImage != null) {
            if (ogTitle.length() > 40) {
                AdLog.d(TAG, "生成邀请链接失败,ogTitle.length > 40");
                AdverCallback.extraResult("getRecommendLink", -1, "生成邀请链接失败,ogTitle.length > 40", "");
                return;
            } else if (ogDescription.length() > 300) {
                AdLog.d(TAG, "生成邀请链接失败,ogDescription.length > 300");
                AdverCallback.extraResult("getRecommendLink", -1, "生成邀请链接失败,ogDescription.length > 300", "");
                return;
            } else {
                linkGenerator.addParameter("af_og_title", ogTitle);
                linkGenerator.addParameter("af_og_description", ogDescription);
                linkGenerator.addParameter("af_og_image", ogImage);
            }
        }


        // af_dp is scheme + "://" + oneLinkId, using the values read from "extr" in appOnCreate.
        linkGenerator.addParameter("af_dp", scheme + "://" + oneLinkId);
        linkGenerator.setBrandDomain(brandDomain);
        // The result arrives asynchronously through this listener. On success the link is returned
        // first, and then the invite is logged with every gradeMap entry converted to a string.
        linkGenerator.generateLink(act, new LinkGenerator.ResponseListener() {
            @Override
            public void onResponse(String s) {
                AdLog.d(TAG, "af返回邀请链接: " + s);
                AdLog.d(TAG, "AF 推荐链接 StartCall");

                AdverCallback.extraResult("getRecommendLink", 1, "getRecommendLink success", s);
                AdLog.d(TAG, "AF 推荐链接 CallEnd");


                Map<String, String> eventValues = new HashMap<>();
                // objToString keeps null values as null and turns other values into their text, so
                // every gradeMap key reaches logInvite.
                for (Map.Entry<String, Object> entry : gradeMap.entrySet()) {
                    eventValues.put(entry.getKey(), objToString(entry.getValue()));
                }
                ShareInviteHelper.logInvite(act, inviteChannel, eventValues);
            }

            @Override
            public void onResponseError(String s) {
                AdLog.d(TAG, "getRecommendLink失败,onResponseError url: " + s);
                AdverCallback.extraResult("getRecommendLink", -1, "getRecommendLink fail", "");
            }
        });
    }

    /**
     * Decodes repeatedly until a pass changes nothing, so text encoded several times is fully
     * unwrapped: "a%2520b" becomes "a%20b", then "a b", then stops. On a decoding error it returns
     * the last value decoded successfully, or the input if the first pass failed.
     */
    public String recursiveDecode(String key) {
        String temp = key;
        try {
            while (true) {
                temp = URLDecoder.decode(key, "UTF-8");
                if (key.equals(temp)) {
                    break;
                }
                key = temp;
            }
        } catch (Exception e) {
            AdLog.d(TAG, "af返回邀请链接 url decode 处理失败：" + e);
        }
        return temp;
    }

    /**
     * 获取当前App的scheme
     */
    private String getCurrentUrlScheme() {
        if (act == null) {
            return "";
        }

        Intent intent = act.getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getScheme();
            }
        }

        return "";
    }

    /**
     * Returns null for null, so callers can test the result with TextUtils.isEmpty; otherwise it
     * returns the value's toString.
     */
    private static String objToString(final Object object) {
        if (object == null) {
            return null;
        }
        return object.toString();
    }

    /**
     * 获取AF的唯一id
     */
    public void setAppsFlyerId() {
        // Reads the AppsFlyer UID using the bound Activity and stores it under "appsflyer_id" in
        // the "elvano_device_id_sp_name" store through Tools. With no Activity it stores nothing.
        AdLog.d(TAG, "getAppsFlyerId，Start");
        if (act == null) {
            AdLog.d(TAG, "getAppsFlyerId，activity is null");
            AdLog.d(TAG, "getAppsFlyerId，End");
            return;
        }
        String appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(act);
        AdLog.d(TAG, "getAppsFlyerId is " + appsflyerId);
        Tools.createSaveString(act, "elvano_device_id_sp_name", "appsflyer_id", appsflyerId);
        AdLog.d(TAG, "getAppsFlyerId，End");
    }

    /**
     * 获取AF的campaign值
     */
    @Override
    public void getCampaign(Map<String, Object> gradeMap) {
        // Sets the pending flag first. If the campaign is already known, it is returned at once
        // and the flag cleared; otherwise onConversionDataSuccess answers later. The gradeMap
        // argument is not read.
        isReturnCampaign = true;
        AdLog.d(TAG, "getCampaign isReturnCampaign(是否需要返回Campaign值) = " + isReturnCampaign + " ,afCampaign(目前获取到的Campaign) = " + afCampaign);

        if (!TextUtils.isEmpty(afCampaign)) {
            AdverCallback.extraResult("getCampaign", 1, "getCampaign success", afCampaign);
            isReturnCampaign = false;
        }
    }

    /**
     * logAdRevenue通道方法
     * 通过参数构建AFAdRevenueData并上报广告收入数据
     *
     * @param eventMap 包含完整广告收入字段的 Map，支持以下键值：
     *                 - monetization_network: 广告网络标识（String，如 "admob"、"unity"、"applovin"）
     *                 - mediation_network: 聚合网络标识（String，不填默认 GOOGLE_ADMOB，如 "applovin"）
     *                 - revenue: 广告收入金额（Double 或 String，单位为货币单位）
     *                 - currency_code: 货币代码（String，如 "USD"、"CNY"、"EUR"）
     *                 - ad_unit: 广告单元 ID（String，可选）
     *                 - ad_type: 广告类型（String，可选）
     *                 - placement: 广告位（String，可选）
     *                 - country_code: 国家代码（String，可选）
     */
    @Override
    public void logAdRevenue(final Map<String, Object> eventMap) {
        // Fills gaps with defaults instead of failing: a missing network becomes "unknown", a
        // missing currency "USD", and an absent or unparseable revenue 0.0. Only a null map is
        // rejected.
        AdLog.d(TAG, "logAdRevenue eventMap=" + eventMap);

        if (eventMap == null) {
            AdLog.e(TAG, "logAdRevenue failed: eventMap is null");
            return;
        }

        String monetizationNetwork = objToString(eventMap.get("monetization_network"));
        if (TextUtils.isEmpty(monetizationNetwork)) {
            monetizationNetwork = "unknown";
        }

        String currencyCode = objToString(eventMap.get("currency_code"));
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = "USD";
        }

        double revenue = 0;
        Object revenueObj = eventMap.get("revenue");
        if (revenueObj != null) {
            try {
                // Accepts a Double or a numeric String through toString, so "0.0125" and 0.0125
                // both give 0.0125.
                revenue = Double.parseDouble(revenueObj.toString());
            } catch (NumberFormatException e) {
                AdLog.e(TAG, "logAdRevenue: revenue 解析失败，使用 0.0，原始值=" + revenueObj);
            }
        }

        MediationNetwork mediationNetwork = MediationNetwork.GOOGLE_ADMOB;
        String mediationNetworkStr = objToString(eventMap.get("mediation_network"));
        if (!TextUtils.isEmpty(mediationNetworkStr)) {
            try {
                // The text is upper-cased and must match the name of a MediationNetwork constant,
                // for example "google_admob" gives GOOGLE_ADMOB; an unknown name keeps the
                // GOOGLE_ADMOB default.
                mediationNetwork = MediationNetwork.valueOf(mediationNetworkStr.toUpperCase());
            } catch (IllegalArgumentException e) {
                AdLog.e(TAG, "logAdRevenue: mediation_network 无法解析 [" + mediationNetworkStr + "]，使用默认 GOOGLE_ADMOB");
            }
        }

        AFAdRevenueData data = new AFAdRevenueData(monetizationNetwork, mediationNetwork, currencyCode, revenue);

        // Optional fields are added only when non-empty, and country_code is sent under the key
        // "country".
        Map<String, Object> additionalParams = new HashMap<>();
        String adUnit = objToString(eventMap.get("ad_unit"));
        if (!TextUtils.isEmpty(adUnit)) {
            additionalParams.put("ad_unit", adUnit);
        }
        String adType = objToString(eventMap.get("ad_type"));
        if (!TextUtils.isEmpty(adType)) {
            additionalParams.put("ad_type", adType);
        }
        String placement = objToString(eventMap.get("placement"));
        if (!TextUtils.isEmpty(placement)) {
            additionalParams.put("placement", placement);
        }
        String countryCode = objToString(eventMap.get("country_code"));
        if (!TextUtils.isEmpty(countryCode)) {
            additionalParams.put("country", countryCode);
        }

        // The revenue data and the optional map are passed to AppsFlyer together in one call.
        AppsFlyerLib.getInstance().logAdRevenue(data, additionalParams);

        AdLog.d(TAG, "logAdRevenue success: monetizationNetwork=" + monetizationNetwork
                + ", mediationNetwork=" + mediationNetwork.name()
                + ", currency=" + currencyCode
                + ", revenue=" + revenue
                + ", additionalParams=" + additionalParams);
    }
}
