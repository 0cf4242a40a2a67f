/*
 * Wraps each Jni reporting call so that failures, even a missing native library, never escape. The
 * token call gives 0 and the others give false.
 */
package com.jalnovel.gcloud.gem.jni;

import com.jalnovel.oversea.httpdns.report.Jni;

/**
 * The core reporter's native calls (the one native side that the HTTP DNS reporter also uses);
 * any Throwable becomes a 0 token or false.
 */
public final class JniWrapper {
    public static long createReportEvent(int env, String eventId) {
        try {
            return Jni.createReportEvent(env, eventId);
        } catch (Throwable th) {
            // Any caught Throwable, an Error included, ends as 0.
            return 0;
        }
    }

    public static boolean addSS(long token, String key, String value) {
        return run(() -> Jni.addSS(token, key, value));
    }

    public static boolean addIS(long token, int keyId, String value) {
        return run(() -> Jni.addIS(token, keyId, value));
    }

    public static boolean addIL(long token, int keyId, long value) {
        return run(() -> Jni.addIL(token, keyId, value));
    }

    public static boolean report(long token) {
        return run(() -> Jni.report(token));
    }

    public static boolean destroyReportEvent(long token) {
        return run(() -> Jni.destroyReportEvent(token));
    }

    /**
     * true only means the call returned without throwing; the Runnable discards any value the Jni
     * method returns.
     */
    private static boolean run(Runnable call) {
        try {
            call.run();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
