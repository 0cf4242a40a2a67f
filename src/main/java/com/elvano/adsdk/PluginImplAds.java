/*
 * Fans one advertising and analytics interface out to a list of channel adapters.
 * attachBaseContext, appOnCreate and init each clear the list and parse a JSON array of adapter
 * descriptors. For each descriptor they load the adapter class named by jar_name through
 * reflection, run the same lifecycle step on it with that descriptor's JSON, and keep it if that
 * step succeeds. Every other override forwards its call to each kept adapter in array order, and
 * catches each adapter's exceptions so one failure does not block the rest. Each of the three
 * setup calls rebuilds the list, so the one that ran most recently decides which adapters receive
 * later calls.
 */
package com.elvano.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.adsdk.appsflyer.AppsflyerImplAd;
import com.elvano.adsdk.base.AdvertLogInfo;
import com.elvano.adsdk.facebook.FacebookImplAd;
import com.elvano.adsdk.firebase.FrieBaseImplAd;
import com.elvano.adsdk.util.AdLog;
import com.elvano.analysis.yzid.YZIDManager;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginImplAds extends AdvertTemplate {

    private static String TAG = "PluginImplAds";

    /**
     * Created on the first getInstance call. The constructor is private, so this is the only
     * instance this class creates.
     */
    private static PluginImplAds sPluginImplAds;

    /**
     * Adapters that completed the latest setup step, in the order their descriptors appeared.
     * Every forwarding method reads this list.
     */
    private ArrayList<AdvertTemplate> eachAds = new ArrayList<>();

    private PluginImplAds() {
    }

    public static PluginImplAds getInstance() {
        if (sPluginImplAds == null) {
            sPluginImplAds = new PluginImplAds();
        }
        return sPluginImplAds;
    }

    @Override
    public void attachBaseContext(Application application, Context context, String adSdkInfo) {
        AdLog.d(TAG, "attachBaseContext:");
        // Cleared first so a repeated call does not keep adapters from an earlier pass. If
        // adSdkInfo is empty the list stays empty, and every forwarded call then does nothing.
        eachAds.clear();
        if (!TextUtils.isEmpty(adSdkInfo)) {
            // Runs in its own try, so a failure here is only logged and adapter setup still runs.
            try {
                YZIDManager.getInstance().getYZID(context);
            } catch (Exception e) {
                AdLog.d(TAG, "attachBaseContext 海外广告获取游族id失败");
            }

            try {
                // A malformed array, or an element that is not a JSON object, throws to the catch
                // below and ends the loop. Adapters set up before that point stay in the list.
                JSONArray jsonArray = new JSONArray(adSdkInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    adAttachBaseContextByJarName(application, context, jsonArray.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void adAttachBaseContextByJarName(Application application, Context context, JSONObject adSdkJsonData) {
        if (adSdkJsonData != null) {
            try {
                AdLog.d(TAG, "attachBaseContext: PluginImplAds add a new instance start");
                // A missing jar_name throws JSONException and a non-string value throws
                // ClassCastException. Both are caught below, and only this entry is skipped.
                String jarName = (String) adSdkJsonData.get("jar_name");
                jarName = replace(jarName);
                AdLog.d(TAG, "attachBaseContext jarName:" + jarName);
                Class clz = Class.forName(jarName);
                // The named class needs a public no-argument getInstance. invoke ignores its
                // target argument when the method is static. The result must be an AdvertTemplate,
                // or the cast throws and the entry is skipped.
                AdvertTemplate adChanneltmp = (AdvertTemplate) clz.getMethod("getInstance").invoke(clz);
                AdLog.d(TAG, "attachBaseContext: PluginImplAds add a new instance end");
                if (adChanneltmp != null) {
                    // The adapter receives only its own descriptor object, not the whole array. It
                    // is added after this call returns, so an adapter whose attachBaseContext
                    // throws never receives forwarded calls. A class listed twice is added twice.
                    adChanneltmp.attachBaseContext(application, context, adSdkJsonData.toString());
                    eachAds.add(adChanneltmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appOnCreate(Context context, String adSdkInfo) {
        AdLog.d(TAG, "appOnCreate:");
        // Clearing here discards whatever attachBaseContext kept, so only adapters whose
        // appOnCreate succeeds remain.
        eachAds.clear();
        if (!TextUtils.isEmpty(adSdkInfo)) {
            try {
                // Fetched independently of the adapter loop, so its failure is only logged.
                YZIDManager.getInstance().getYZID(context);
            } catch (Exception e) {
                AdLog.d(TAG, "appOnCreate 海外广告获取游族id失败");
            }

            try {
                JSONArray jsonArray = new JSONArray(adSdkInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    adAppOnCreateByJarName(context, jsonArray.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void adAppOnCreateByJarName(Context context, JSONObject adSdkJsonData) {
        if (adSdkJsonData != null) {
            try {
                AdLog.d(TAG, "adAppOnCreate: PluginImplAds add a new appOnCreate start");
                String jarName = (String) adSdkJsonData.get("jar_name");
                jarName = replace(jarName);
                AdLog.d(TAG, "adAppOnCreate jarName:" + jarName);
                Class clz = Class.forName(jarName);
                AdvertTemplate adChanneltmp = (AdvertTemplate) clz.getMethod("getInstance").invoke(clz);
                AdLog.d(TAG, "adAppOnCreate: PluginImplAds add a new appOnCreate end");
                if (adChanneltmp != null) {
                    // An adapter is kept only if its appOnCreate returns without throwing.
                    adChanneltmp.appOnCreate(context, adSdkJsonData.toString());
                    eachAds.add(adChanneltmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void init(Activity activity, String adSdkInfo) {
        // Replaces the list built by the earlier setup calls with the adapters that initialize
        // successfully here.
        eachAds.clear();
        if (!TextUtils.isEmpty(adSdkInfo)) {
            try {
                // Shares one try with the parsing below, so if log setup throws, no adapter is
                // initialized and the list stays empty.
                AdvertLogInfo.initAdLog(activity);

                AdLog.w("海外广告版本号", EventIdContant.SDK_VERSION);

                JSONArray jsonArray = new JSONArray(adSdkInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    adInitByJarName(activity, jsonArray.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void adInitByJarName(Activity activity, JSONObject adSdkJsonData) {
        if (adSdkJsonData != null) {
            try {
                AdLog.d(TAG, "adInit: PluginImplAds add a new instance start");
                String jarName = (String) adSdkJsonData.get("jar_name");
                jarName = replace(jarName);
                AdLog.d(TAG, "adInit jarName:" + jarName);
                Class clz = Class.forName(jarName);
                AdvertTemplate adChanneltmp = (AdvertTemplate) clz.getMethod("getInstance").invoke(clz);
                AdLog.d(TAG, "adInit: PluginImplAds add a new instance end");
                if (adChanneltmp != null) {
                    // Added after init returns, so an adapter that throws during init receives no
                    // later calls.
                    adChanneltmp.init(activity, adSdkJsonData.toString());
                    eachAds.add(adChanneltmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: "com.elvano.adsdkover.a.B" becomes "com.elvano.adsdk.a.B". A null name throws, and
     * the caller catches it.
     */
    private String replace(String str) {
        return str.replace("adsdkover", "adsdk");
    }

    /**
     * 当前未被调用
     */
    private void adInitBySDKId(Activity activity, JSONObject adSdkJsonData) {
        AdLog.e(TAG, "adInitBySDKId: init");
        if (adSdkJsonData != null) {
            try {
                String sdkId = (String) adSdkJsonData.get("sdk_id");
                AdLog.d(TAG, "adInit: PluginImplAds add a new instance start" + sdkId);
                AdvertTemplate adChanneltmp = null;
                // Maps sdk_id straight to an adapter instead of loading it by class name. The
                // first two ids match but create nothing, and unknown ids are only logged. A null
                // sdk_id makes the switch throw, which is caught below.
                switch (sdkId) {
                    case "0040005":
                    case "004009":
                        // 已知渠道，不创建实例
                        break;
                    case "0040007":
                        adChanneltmp = AppsflyerImplAd.getInstance();
                        break;
                    case "0040008":
                        adChanneltmp = FacebookImplAd.getInstance();
                        break;
                    case "004011":
                        adChanneltmp = FrieBaseImplAd.getInstance();
                        break;
                    default:
                        AdLog.e(TAG, "adInit: unknown sdkId:" + sdkId);
                }

                AdLog.d(TAG, "adInit: PluginImplAds add a new instance end");
                if (adChanneltmp != null) {
                    adChanneltmp.init(activity, adSdkJsonData.toString());
                    // Only adapters picked by the switch and initialized without an exception are
                    // kept.
                    eachAds.add(adChanneltmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void track(String eventId, Map<String, String> eventParams) {
        AdLog.d(TAG, "adEvent->eventId:" + eventId);
        // Each adapter has its own try, so if one throws, the ones after it still receive the
        // event.
        for (AdvertTemplate adChannel : eachAds) {
            try {
                adChannel.track(eventId, eventParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        // Forwarded in list order. An exception from one adapter is printed and the loop
        // continues.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        // Like onStart: every kept adapter is called, even if an earlier one throws.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.onStop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        // Reaches only the adapters kept by the most recent setup call.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Forwarded to each kept adapter in turn, with each failure isolated.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getRecommendLink(Map<String, Object> map) {
        // Every adapter gets the same map object in turn, so entries one adapter writes are
        // visible to the adapters after it.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.getRecommendLink(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getCampaign(Map<String, Object> map) {
        // Every adapter receives the same map, so changes made by an earlier adapter carry over to
        // later ones.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.getCampaign(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startCmp(Map<String, Object> map) {
        // Same shared-map forwarding as getCampaign, with each adapter's exception caught
        // separately.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.startCmp(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void logAdRevenue(Map<String, Object> eventMap) {
        // The same eventMap instance is passed to each adapter in list order.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.logAdRevenue(eventMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void logPurchase(Map<String, Object> eventMap) {
        // Every kept adapter receives the same eventMap. A failure in one does not stop the rest.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.logPurchase(eventMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Each adapter receives the same Intent object, in the order the adapters were added.
        for (AdvertTemplate adChanneltmp : eachAds) {
            try {
                adChanneltmp.onNewIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
