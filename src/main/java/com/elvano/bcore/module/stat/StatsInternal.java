/*
 * Both report methods merge the caller's map with fixed keys and post the result once to STATS_URL
 * through MelleRelHttpApi, passing no callback. The singleton holds no state of its own.
 */
package com.elvano.bcore.module.stat;

import com.mellerel.framework.MelleRelHttpApi;

import java.util.HashMap;
import java.util.Map;

/** Sends platform statistics (events and funnel steps) to the statistics server, in the background. */
public class StatsInternal {

    /**
     * This field is public and not final, and each send reads it at call time, so a new value
     * applies to the next report.
     */
    public static String STATS_URL = "https://stat.example.com/platform/report";

    private static StatsInternal sStatsInternal;

    public static synchronized StatsInternal getInstance() {
        if (sStatsInternal == null) {
            sStatsInternal = new StatsInternal();
        }
        return sStatsInternal;
    }

    public void report(String eventId, String desc, String extra, Map<String, String> statsData) {
        send(statsData, "event_id", eventId, "desc", desc, "extra", extra);
    }

    public void reportMelleRelFunnel(String eventId, String step, String desc, Map<String, String> funnelData) {
        send(funnelData, "event_id", eventId, "step", step, "desc", desc);
    }

    /** Posts the data with the given name/value pairs added. */
    private static void send(Map<String, String> data, String... fields) {
        // The caller's map is copied, so the added keys never change it. A null map throws
        // NullPointerException here.
        Map<String, String> params = new HashMap<>(data);
        // Fields are read in name/value pairs, so their count must be even. An added field
        // overrides a key of the same name in data; for example, a data entry "desc" is replaced
        // by the desc argument.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, STATS_URL, params, null);
    }
}
