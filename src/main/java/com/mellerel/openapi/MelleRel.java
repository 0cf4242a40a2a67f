package com.mellerel.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.elvano.bcore.module.ad.AdvertTemplate;
import com.elvano.bcore.module.config.ConfigHandler;
import com.yz.unity.YzSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The platform core's entry. The game activity hands its lifecycle to {@link #lifecycle}, which
 * forwards each call to the platform modules that are loaded. The ad plug-in named in the game's
 * config is created by its class name, gets the application and activity start-up with its
 * adSdkInfo, joins the lifecycle, and answers the game's "ad" invokes.
 */
public class MelleRel {
    private static final String TAG = "MelleRel";

    public static final Lifecycle lifecycle = new Lifecycle();

    private static AdvertTemplate adPlugin;
    private static String adSdkInfo;

    /** From Application.attachBaseContext. */
    public static void attachBaseContext(Application application, Context base) {
        AdvertTemplate ad = loadAdPlugin(base);
        if (ad != null) {
            ad.attachBaseContext(application, base, adSdkInfo);
        }
    }

    /** From Application.onCreate. */
    public static void onCreate(Context context) {
        AdvertTemplate ad = loadAdPlugin(context);
        if (ad != null) {
            ad.appOnCreate(context, adSdkInfo);
        }
    }

    /** From the game activity's onCreate. */
    public static void init(Activity activity) {
        AdvertTemplate ad = loadAdPlugin(activity);
        if (ad != null) {
            ad.init(activity, adSdkInfo);
        }
    }

    /**
     * Creates the ad plug-in once, by the config's ad_sdk.jar_name through its static getInstance,
     * the way the plug-in creates its own networks, and adds it to the lifecycle.
     */
    private static synchronized AdvertTemplate loadAdPlugin(Context context) {
        if (adPlugin == null) {
            ConfigHandler.getInstance().load(context);
            JSONObject adSdk = ConfigHandler.getInstance().getAdSdk();
            if (adSdk == null) {
                Log.d(TAG, "no ad_sdk in the config");
                return null;
            }
            try {
                Class<?> clz = Class.forName(adSdk.getString("jar_name"));
                adPlugin = (AdvertTemplate) clz.getMethod("getInstance").invoke(null);
                JSONArray info = adSdk.optJSONArray("adSdkInfo");
                adSdkInfo = info == null ? "" : info.toString();
                lifecycle.addModule(adPlugin);
            } catch (Exception e) {
                Log.e(TAG, "load the ad plug-in failed: " + e);
            }
        }
        return adPlugin;
    }

    /**
     * The game's call into a platform module. Module "platform" (login, logout, Facebook check) goes to
     * the sign-in SDK, which replies to its listener. Module "ad" calls the ad plug-in's method of that
     * name ("track" takes the event id from params "eventId"); a module that is not loaded answers
     * null.
     */
    public static Object invoke(String module, String method, Map<String, String> params) {
        if ("platform".equals(module)) {
            YzSDK.callPlatform(method, params);
            return null;
        }
        AdvertTemplate ad = adPlugin;
        if (!"ad".equals(module) || ad == null) {
            Log.d(TAG, "invoke " + module + "." + method + ": module not loaded");
            return null;
        }
        Map<String, Object> map = params == null ? null : new HashMap<String, Object>(params);
        switch (method) {
            case "track":
                ad.track(params == null ? null : params.get("eventId"), params);
                break;
            case "getRecommendLink":
                ad.getRecommendLink(map);
                break;
            case "getCampaign":
                ad.getCampaign(map);
                break;
            case "startCmp":
                ad.startCmp(map);
                break;
            case "logAdRevenue":
                ad.logAdRevenue(map);
                break;
            case "logPurchase":
                ad.logPurchase(map);
                break;
            default:
                Log.d(TAG, "invoke ad." + method + ": unknown method");
        }
        return null;
    }

    public static String invokeString(String module, String method, Map<String, String> params) {
        Object result = invoke(module, method, params);
        return result == null ? "" : result.toString();
    }

    /** Activity lifecycle of the platform; a module overrides what it needs and joins with addModule. */
    public static class Lifecycle {
        private final List<Lifecycle> modules = new CopyOnWriteArrayList<>();

        public void addModule(Lifecycle module) {
            if (!modules.contains(module)) modules.add(module);
        }

        public void onStart() {
            for (Lifecycle m : modules) m.onStart();
        }

        public void onResume() {
            for (Lifecycle m : modules) m.onResume();
        }

        public void onPause() {
            for (Lifecycle m : modules) m.onPause();
        }

        public void onStop() {
            for (Lifecycle m : modules) m.onStop();
        }

        public void onRestart() {
            for (Lifecycle m : modules) m.onRestart();
        }

        public void onDestroy() {
            for (Lifecycle m : modules) m.onDestroy();
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (Lifecycle m : modules) m.onActivityResult(requestCode, resultCode, data);
        }

        public void onSaveInstanceState(Bundle outState) {
            for (Lifecycle m : modules) m.onSaveInstanceState(outState);
        }

        public void onConfigurationChanged(Configuration newConfig) {
            for (Lifecycle m : modules) m.onConfigurationChanged(newConfig);
        }

        public void onNewIntent(Intent intent) {
            for (Lifecycle m : modules) m.onNewIntent(intent);
        }
    }
}
