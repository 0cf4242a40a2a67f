// Stand-in for the engine's native core reporter (part of the engine, not rebuilt here): it sends
// nothing; it records each event (environment, id, fields, whether it was reported) so that a run
// can read what would have been reported. It is the native side of both core reporters (HTTP DNS
// and the network-quality facade, com.jalnovel.gcloud.gem.jni.JniWrapper).
package com.jalnovel.oversea.httpdns.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Jni {
    public static final class Event {
        public final int env;
        public final String eventId;
        /** Fields by name (addSS) or by numeric key id (addIS, addIL), values as text. */
        public final Map<String, String> fields = new HashMap<>();
        public boolean reported;

        Event(int env, String eventId) {
            this.env = env;
            this.eventId = eventId;
        }
    }

    /** Every event created, in order. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static long createReportEvent(int env, String eventId) {
        synchronized (events) {
            events.add(new Event(env, eventId));
            return events.size();
        }
    }

    public static void addSS(long token, String key, String value) {
        event(token).fields.put(key, value);
    }

    public static void addIS(long token, int keyId, String value) {
        event(token).fields.put(String.valueOf(keyId), value);
    }

    public static void addIL(long token, int keyId, long value) {
        event(token).fields.put(String.valueOf(keyId), String.valueOf(value));
    }

    public static void report(long token) {
        event(token).reported = true;
    }

    public static void destroyReportEvent(long token) {
        event(token);
    }

    private static Event event(long token) {
        return events.get((int) token - 1);
    }
}
