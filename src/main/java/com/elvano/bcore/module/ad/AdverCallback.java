package com.elvano.bcore.module.ad;

import android.util.Log;

/**
 * Hands the ad plug-in's extension results ("getRecommendLink", "getCampaign", "deeplinkSpread")
 * to the game. code 1 is success, -1 failure; data is a String or an org.json.JSONObject.
 */
public class AdverCallback {

    private static final String TAG = "AdverCallback";

    /** The game's side of the results. */
    public interface Listener {
        void onResult(String name, int code, String msg, Object data);
    }

    private static volatile Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static void extraResult(String name, int code, String msg, Object data) {
        Log.d(TAG, "extraResult name:" + name + " code:" + code + " msg:" + msg + " data:" + data);
        Listener listener = sListener;
        if (listener != null) {
            listener.onResult(name, code, msg, data);
        }
    }
}
