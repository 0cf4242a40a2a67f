/*
 * Typed key lookup for remote config, with one getter per value type. Each getter takes the
 * default to return when the key has no usable value.
 */
package com.jalnovel.oversea.httpdns.core.config;

public interface IRemoteConfigProvider {
    int getInt(String key, int def);

    long getLong(String key, long def);

    double getDouble(String key, double def);

    boolean getBool(String key, boolean def);

    String getString(String key, String def);
}
