package com.elvano.adsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads one network's adSdkInfo element: {"jar_name", "sdk_id", "extr":{key: value},
 * "event":{eventId: {"event_name", "event_value": params key}}, "config":{key: {"event_name"}},
 * "cmp":{"cmpId", "cmpDomain", "cmpAppName", "isDebug"}}. A null element gives null.
 */
public class JsonUtil {

    public static JSONObject getEventData(String eventId, JSONObject entry) {
        JSONObject events = entry == null ? null : entry.optJSONObject("event");
        return events == null || eventId == null ? null : events.optJSONObject(eventId);
    }

    /** The game's value under the event's "event_value" key, or null. */
    public static String getEventValue(JSONObject eventData, Map<String, String> params) {
        String key = eventData == null ? null : eventData.optString("event_value", null);
        return key == null || params == null ? null : params.get(key);
    }

    public static String getExtData(String key, JSONObject entry) {
        JSONObject extr = entry == null ? null : entry.optJSONObject("extr");
        return extr == null ? null : extr.optString(key, null);
    }

    public static JSONObject getConfigData(String key, JSONObject entry) {
        JSONObject config = entry == null ? null : entry.optJSONObject("config");
        return config == null ? null : config.optJSONObject(key);
    }

    public static JSONObject getCMPConfigData(JSONObject entry) {
        return entry == null ? null : entry.optJSONObject("cmp");
    }

    public static String toBase64fromString(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
