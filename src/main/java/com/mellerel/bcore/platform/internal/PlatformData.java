/*
 * Builds the common key-value fields for statistics reports: the OS name, the Android release and
 * the device model. Funnel reports also get a funnel flag. One lazily created instance is shared,
 * and each call returns a new mutable map, so a caller can add fields without affecting any other
 * caller.
 */
package com.mellerel.bcore.platform.internal;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The common fields that go with each platform statistics report. */
public class PlatformData {

    private static PlatformData sPlatformData;

    /**
     * synchronized makes concurrent first calls share one instance instead of each creating its
     * own.
     */
    public static synchronized PlatformData getInstance() {
        if (sPlatformData == null) {
            sPlatformData = new PlatformData();
        }
        return sPlatformData;
    }

    public Map<String, String> getStatsData() {
        Map<String, String> data = new HashMap<>();
        data.put("os", "android");
        data.put("os_version", Build.VERSION.RELEASE);
        data.put("model", Build.MODEL);
        return data;
    }

    public Map<String, String> getFunnelStatsData() {
        // Starts from a fresh map of the common fields, so adding funnel never changes a map
        // returned by getStatsData.
        Map<String, String> data = getStatsData();
        data.put("funnel", "1");
        return data;
    }
}
