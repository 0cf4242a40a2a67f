package com.elvano.sdk.gtarcade.common.monitor;

import android.content.Context;

import com.elvano.sdk.gtarcade.module.base.GtaLog;

/**
 * Error monitoring: each report is logged with the package it came from. The monitoring
 * service itself is not part of this program.
 */
public class MonitorUtils {
    private static MonitorUtils sInstance;
    private String mPackageName;

    public static synchronized MonitorUtils getInstance() {
        if (sInstance == null) {
            sInstance = new MonitorUtils();
        }
        return sInstance;
    }

    public void init(Context context) {
        mPackageName = context.getPackageName();
    }

    public void report(MonitorData data) {
        GtaLog.i("monitor " + mPackageName + ": " + data.toJson());
    }
}
