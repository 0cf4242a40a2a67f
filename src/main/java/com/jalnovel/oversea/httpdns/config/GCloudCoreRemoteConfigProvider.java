/*
 * Adapts the remote-config interface onto JniWrapper's static getters. Each of the five typed
 * lookups passes the key and default straight through, so a failing native call yields the
 * caller's default rather than an exception.
 */
package com.jalnovel.oversea.httpdns.config;

import com.jalnovel.oversea.httpdns.core.config.IRemoteConfigProvider;

public final class GCloudCoreRemoteConfigProvider implements com.jalnovel.oversea.httpdns.core.config.IRemoteConfigProvider {
    @Override
    public int getInt(String key, int def) {
        return JniWrapper.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return JniWrapper.getLong(key, def);
    }

    @Override
    public double getDouble(String key, double def) {
        return JniWrapper.getDouble(key, def);
    }

    @Override
    public boolean getBool(String key, boolean def) {
        return JniWrapper.getBool(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return JniWrapper.getString(key, def);
    }
}
