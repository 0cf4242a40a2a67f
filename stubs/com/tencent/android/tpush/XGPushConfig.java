// Stand-in for the push SDK's settings (a push service, not part of this build): records each
// setting by name so that a run can read it.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each setter only stores its argument under the method's name in one shared concurrent map;
 * unlike the push SDK, nothing is configured and the Context argument is ignored.
 */
public class XGPushConfig {
    public static final Map<String, Object> settings = new ConcurrentHashMap<>();

    public static void enableDebug(Context context, boolean debug) { settings.put("enableDebug", debug); }
    public static void enableFcmPush(Context context, boolean enable) { settings.put("enableFcmPush", enable); }
    public static void setHuaweiDebug(boolean debug) { settings.put("setHuaweiDebug", debug); }
    public static void setMiPushAppId(Context context, String id) { settings.put("setMiPushAppId", id); }
    public static void setMiPushAppKey(Context context, String key) { settings.put("setMiPushAppKey", key); }
    public static void setMzPushAppId(Context context, String id) { settings.put("setMzPushAppId", id); }
    public static void setMzPushAppKey(Context context, String key) { settings.put("setMzPushAppKey", key); }
    public static void enableOtherPush(Context context, boolean enable) { settings.put("enableOtherPush", enable); }
    public static void setAccessId(Context context, long id) { settings.put("setAccessId", id); }
    public static void setAccessKey(Context context, String key) { settings.put("setAccessKey", key); }
}
