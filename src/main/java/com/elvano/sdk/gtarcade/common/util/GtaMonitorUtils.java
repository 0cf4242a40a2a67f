/*
 * Hands SDK failures to the shared MonitorUtils instance. initYZMonitorUtils initialises it with a
 * context. reportMonitor wraps each failure in a MonitorData built with the fixed labels "client"
 * and "developer".
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

import com.elvano.sdk.gtarcade.common.monitor.MonitorData;
import com.elvano.sdk.gtarcade.common.monitor.MonitorUtils;

/**
 * Reports an SDK event failure (event id, description, code, message) to MonitorUtils.
 */
public class GtaMonitorUtils {
    private static GtaMonitorUtils sInstance;

    public static synchronized GtaMonitorUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GtaMonitorUtils();
        }
        return sInstance;
    }

    public void initYZMonitorUtils(Context context) {
        MonitorUtils.getInstance().init(context);
    }

    public void reportMonitor(String event, String desc, int code, String msg) {
        // The int code is passed as its decimal text through excThirdCode, and the message becomes
        // the detail.
        MonitorUtils.getInstance().report(new MonitorData.Builder(event, "client", "developer")
                .excThirdCode(String.valueOf(code)).excDesc(desc).excDetail(msg).build());
    }
}
