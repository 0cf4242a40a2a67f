// Stand-in for the engine's native remote-config reader (part of the engine, not rebuilt here):
// it has no remote config, so every getter answers the caller's default.
package com.jalnovel.oversea.httpdns.config;

final class Jni {
    static int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    static long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    static double getDouble(String key, double defaultValue) {
        return defaultValue;
    }

    static boolean getBool(String key, boolean defaultValue) {
        return defaultValue;
    }

    static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
