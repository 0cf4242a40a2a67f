/*
 * Collects device and app fields once into a shared map through initAdLog. For each report,
 * toMapParams copies that map and adds the event's own fields. initAdLog must run first for
 * reports to carry the common fields; until then a report holds only the event fields.
 */
package com.elvano.adsdk.base;

import android.app.Activity;
import android.os.Build;

import com.elvano.adsdk.EventIdContant;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.Tools;
import com.elvano.analysis.yzid.YZIDManager;

import java.util.HashMap;
import java.util.Map;

/** The fields common to every AD-hosting report, taken once from the game activity. */
public class AdvertLogInfo {

    private static final String TAG = "AdvertLogInfo";
    private static final AdvertLogInfo sAdvertLogInfo = new AdvertLogInfo();

    /**
     * Shared by all reports. Each toMapParams call copies it, so changes to one report's map never
     * reach it.
     */
    private final Map<String, String> common = new HashMap<>();

    public static AdvertLogInfo getInstance() {
        return sAdvertLogInfo;
    }

    public static void initAdLog(Activity activity) {
        Map<String, String> common = sAdvertLogInfo.common;
        // Fields are put one at a time, so an exception partway, such as NameNotFoundException
        // from getPackageInfo, keeps the fields already put and skips the rest.
        try {
            common.put("package", activity.getPackageName());
            common.put("app_version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
            common.put("yzid", YZIDManager.getInstance().getYZID(activity));
            common.put("fingerprint_id", Tools.getFingerprintId(activity));
            common.put("model", Build.MODEL);
            common.put("os_version", Build.VERSION.RELEASE);
            common.put("sdk_version", EventIdContant.SDK_VERSION);
        } catch (Exception e) {
            AdLog.e(TAG, "initAdLog failed: " + e);
        }
    }

    public Map<String, String> toMapParams(String sdk, String eventId, String eventName, String eventValue) {
        Map<String, String> params = new HashMap<>(common);
        params.put("sdk", sdk);
        params.put("event_id", eventId);
        // A null name or value becomes an empty string, so those keys are always present. sdk and
        // event_id are stored as given, null included.
        params.put("event_name", eventName == null ? "" : eventName);
        params.put("event_value", eventValue == null ? "" : eventValue);
        return params;
    }
}
