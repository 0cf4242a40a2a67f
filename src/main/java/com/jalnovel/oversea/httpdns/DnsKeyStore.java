package com.jalnovel.oversea.httpdns;

/**
 * 保存HttpDNS的加密key。
 */
public final class DnsKeyStore {
    private static volatile String sKey = "";

    public static String getKey() {
        return sKey;
    }

    public static void setKey(String key) {
        sKey = key;
    }
}
