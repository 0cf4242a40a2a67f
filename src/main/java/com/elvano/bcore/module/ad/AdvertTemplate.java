package com.elvano.bcore.module.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mellerel.openapi.MelleRel;

import java.util.Map;

/**
 * The platform core's ad plug-in contract. The core creates the plug-in by its class name, calls
 * attachBaseContext, appOnCreate and init with the game's adSdkInfo, and adds it to
 * MelleRel.lifecycle, which hands it onStart, onResume, onPause, onStop and onNewIntent. A plug-in
 * overrides what it supports; every other call does nothing.
 */
public abstract class AdvertTemplate extends MelleRel.Lifecycle {

    public void attachBaseContext(Application application, Context context, String adSdkInfo) {
    }

    public void appOnCreate(Context context, String adSdkInfo) {
    }

    public void init(Activity activity, String adSdkInfo) {
    }

    public void track(String eventId, Map<String, String> eventParams) {
    }

    public void getRecommendLink(Map<String, Object> map) {
    }

    public void getCampaign(Map<String, Object> map) {
    }

    public void startCmp(Map<String, Object> map) {
    }

    public void logAdRevenue(Map<String, Object> eventMap) {
    }

    public void logPurchase(Map<String, Object> eventMap) {
    }
}
