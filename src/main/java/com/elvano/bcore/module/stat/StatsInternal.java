package com.elvano.bcore.module.stat;

import com.mellerel.framework.MelleRelHttpApi;

import java.util.HashMap;
import java.util.Map;

/** Sends platform statistics (events and funnel steps) to the statistics server, in the background. */
public class StatsInternal {

    public static String STATS_URL = "https://stat.example.com/platform/report";

    private static StatsInternal sStatsInternal;

    public static synchronized StatsInternal getInstance() {
        if (sStatsInternal == null) {
            sStatsInternal = new StatsInternal();
        }
        return sStatsInternal;
    }

    public void report(String eventId, String desc, String extra, Map<String, String> statsData) {
        Map<String, String> params = new HashMap<>(statsData);
        params.put("event_id", eventId);
        params.put("desc", desc);
        params.put("extra", extra);
        new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, STATS_URL, params, null);
    }

    public void reportMelleRelFunnel(String eventId, String step, String desc, Map<String, String> funnelData) {
        Map<String, String> params = new HashMap<>(funnelData);
        params.put("event_id", eventId);
        params.put("step", step);
        params.put("desc", desc);
        new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, STATS_URL, params, null);
    }
}
