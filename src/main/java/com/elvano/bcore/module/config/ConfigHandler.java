package com.elvano.bcore.module.config;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The platform config: the game's assets/bcore_module_config.json, read once. "platform_sdk"
 * lists the platform SDKs (the opid is in the "extr" of sdk 0010021); "ad_sdk" names the ad
 * plug-in ("jar_name") and its networks ("adSdkInfo").
 */
public class ConfigHandler {

    private static final String TAG = "ConfigHandler";
    public static final String CONFIG_FILE = "bcore_module_config.json";

    private static ConfigHandler sConfigHandler;

    private JSONObject config;

    public static synchronized ConfigHandler getInstance() {
        if (sConfigHandler == null) {
            sConfigHandler = new ConfigHandler();
        }
        return sConfigHandler;
    }

    /** Reads the config on the first call; a missing or malformed file leaves it empty. */
    public synchronized void load(Context context) {
        if (config != null) {
            return;
        }
        config = new JSONObject();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CONFIG_FILE)))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            config = new JSONObject(builder.toString());
        } catch (Exception e) {
            Log.e(TAG, "load " + CONFIG_FILE + " failed: " + e);
        }
    }

    public String getOpId() {
        JSONObject platformSdk = config == null ? null : config.optJSONObject("platform_sdk");
        JSONArray sdkList = platformSdk == null ? null : platformSdk.optJSONArray("sdk_list");
        for (int i = 0; sdkList != null && i < sdkList.length(); i++) {
            JSONObject sdk = sdkList.optJSONObject(i);
            if (sdk != null && "0010021".equals(sdk.optString("sdk_id")) && sdk.optJSONObject("extr") != null) {
                return sdk.optJSONObject("extr").optString("opid", "");
            }
        }
        return "";
    }

    /** The "ad_sdk" section, or null. */
    public JSONObject getAdSdk() {
        return config == null ? null : config.optJSONObject("ad_sdk");
    }
}
