/*
 * Static helpers shared by the plug-ins. Every typed getConfig form goes through the string form
 * and parses its result, falling back to the default. toJson turns an object's public instance
 * fields into JSON. onPluginRetCallback adds the routing ids to that JSON and sends it to the
 * engine. Plug-in version info is collected in the shared plugins map, keyed by channel.
 */
package com.tencent.gcloud.msdk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;
import com.tencent.gcloud.msdk.api.MSDKRet;
import com.tencent.gcloud.msdk.core.MSDKInnerCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The core's services to its plug-ins: config (MSDKPIXINI), results to the game, plug-in report.
 */
public final class IT {
    /** The game object that receives the plug-ins' results (the engine's MSDK adapter). */
    public static final String GAME_OBJECT = "MSDKUnityAdapter";
    /** Each plug-in that reported itself: channel to {msdkVersion, sdkVersion, extraJson}. */
    public static final Map<String, String> plugins = new ConcurrentHashMap<>();

    private IT() {}

    public static String getConfig(String key, String def) {
        return MSDKPIXINI.getValue(key, def);
    }

    public static boolean getConfig(String key, boolean def) {
        // The empty lookup default lets an unset key return def. Only "1" or "true" in any case
        // counts as true, so "yes" gives false.
        String value = getConfig(key, "");
        if (value.isEmpty()) return def;
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    public static int getConfig(String key, int def) {
        // Casting the long keeps only the low 32 bits, so 4294967297 gives 1.
        return (int) getConfig(key, (long) def);
    }

    public static long getConfig(String key, long def) {
        try {
            // The default goes in as its decimal string, so if the lookup hands it back it parses
            // to def. A non-numeric value such as "abc" also yields def.
            return Long.parseLong(getConfig(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A plug-in's debug switch: config key "<name>_DEBUG". */
    public static boolean getDebugConfig(String name, boolean def) {
        return getConfig(name + "_DEBUG", def);
    }

    public static void reportPlugin(String msdkVersion, String channel, String sdkVersion, String unused, String extraJson) {
        JSONObject info = new JSONObject();
        try {
            // put returns the object, so the calls chain. Under Android's org.json, a null
            // sdkVersion or extraJson leaves that key out instead of storing null.
            info.put("msdkVersion", msdkVersion).put("sdkVersion", sdkVersion).put("extraJson", extraJson);
        } catch (JSONException ignored) {
        }
        // A later report for the same channel replaces the earlier entry.
        plugins.put(channel, info.toString());
        MSDKLog.d("plugin " + channel + " : " + info);
    }

    public static void reportLog(String type, String seqID, String extraJson) {
        MSDKLog.d("[ " + seqID + " ] " + type + " " + extraJson);
    }

    /** Hands a result to the game: its public fields, with the observer id and seqID, as JSON. */
    public static void onPluginRetCallback(int observerId, Object ret, String seqID) {
        // Because this starts from toJson, a null ret still sends an object holding just
        // observerID and seqID.
        JSONObject json = toJson(ret);
        try {
            json.put("observerID", observerId).put("seqID", seqID);
        } catch (JSONException ignored) {
        }
        MSDKLog.d("[ " + seqID + " ] callback " + json);
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnPluginRetCallback", json.toString());
    }

    public static JSONObject toJson(Object bean) {
        JSONObject json = new JSONObject();
        if (bean == null) return json;
        // getFields includes inherited public fields, so an MSDKFriendRet also carries MSDKRet's
        // retCode and retMsg. Static fields are skipped.
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                // wrap turns null into JSON null and collections, maps and arrays into their JSON
                // forms. A field that throws is silently left out.
                json.put(field.getName(), JSONObject.wrap(field.get(bean)));
            } catch (IllegalAccessException | JSONException ignored) {
            }
        }
        return json;
    }

    public static String getRetMsg(int retCode) {
        // Any code not listed gives "error " plus the number, so 5 gives "error 5".
        switch (retCode) {
            case 0: return "success";
            case 2: return "cancel";
            case 3: return "content missing";
            case 7: return "not supported";
            case 10: return "wrong login mode";
            case 11: return "invalid argument";
            case 15: return "app not installed";
            case 9999: return "inner error";
            default: return "error " + retCode;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNonEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** A top-level string field of a JSON object, "" when absent or not JSON. */
    public static String getJsonString(String json, String key) {
        try {
            // Malformed text ends up as "". optString gives "" for a missing key and returns a
            // number as its string form.
            return new JSONObject(json).optString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** Decodes each image file: the bitmaps by path, or an error result (3) when none decodes. */
    public static void queryBitmap(MSDKInnerCallback<HashMap<String, Bitmap>> callback, String... paths) {
        HashMap<String, Bitmap> bitmaps = new HashMap<>();
        // Paths that are not regular files or fail to decode are skipped. For example, two paths
        // with one valid image give a one-entry map through onNotify.
        for (String path : paths) {
            Bitmap bitmap = new java.io.File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
            if (bitmap != null) bitmaps.put(path, bitmap);
        }
        // The error result goes out only when nothing decodes, including when no paths are given.
        // The callback gets exactly one of its two calls.
        if (bitmaps.isEmpty()) callback.onResult(new MSDKRet(3, -1, "can't decode image"));
        else callback.onNotify(bitmaps);
    }

    public static final class Meta {
        /** Application meta-data from the manifest. */
        public static String readFromAppLN(Context context, String key, String def) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                // metaData is null when the manifest has none. Non-string values go through
                // String.valueOf, so the integer 5 gives "5".
                Object value = meta == null ? null : meta.get(key);
                return value == null ? def : String.valueOf(value);
            } catch (PackageManager.NameNotFoundException e) {
                return def;
            }
        }
    }
}
