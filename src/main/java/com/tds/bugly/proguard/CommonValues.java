/*
 * Process-wide holder of shared string values, created lazily under double-checked locking and
 * filled from preferences by load. getValue prefers the stored primary value and falls back to the
 * extra value set at runtime.
 */
package com.tds.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CommonValues {

    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile CommonValues instance;
    public String primaryValue = "";
    public String flagValue = "0";
    public String extraValue = "";

    public static CommonValues getInstance() {
        if (instance == null) {
            synchronized (CommonValues.class) {
                if (instance == null) {
                    instance = new CommonValues();
                }
            }
        }
        return instance;
    }

    public String getValue() {
        // A null or empty primary value, as before load or when the key is absent, falls back to
        // extraValue.
        if (!TextUtils.isEmpty(primaryValue)) {
            return primaryValue;
        }
        return extraValue;
    }

    public String getFlag() {
        return flagValue;
    }

    public void setExtraValue(String str) {
        extraValue = str;
    }

    public void load(Context context) {
        SharedPreferences preferences = PrefsProvider.getInstance().getSharedPreferences(
                context, "BUGLY_COMMON_VALUES", true);
        // Without preferences the defaults stay in place: an empty primary value and flag "0".
        if (preferences != null) {
            primaryValue = preferences.getString("G15", "");
            flagValue = preferences.getString("D4", "0");
        }
    }
}
