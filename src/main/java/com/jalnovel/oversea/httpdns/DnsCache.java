/*
 * Static per-domain cache shared by the lookups in this package; get and put are package-private.
 */
package com.jalnovel.oversea.httpdns;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 解析结果的内存缓存，按域名保存IPv4和IPv6地址列表，到TTL后失效。
 */
public final class DnsCache {
    private static final Map<String, Entry> sCache = new ConcurrentHashMap<String, Entry>();

    private static final class Entry {
        final String[][] addrs;
        final long expireAt;

        Entry(String[][] addrs, long expireAt) {
            this.addrs = addrs;
            this.expireAt = expireAt;
        }
    }

    public static void clearCache() {
        sCache.clear();
    }

    /**
     * @return {IPv4列表, IPv6列表}，没有或已过期时返回null
     */
    static String[][] get(String domain) {
        Entry entry = sCache.get(domain);
        // Uses the monotonic uptime clock, so wall-clock changes do not affect expiry. An entry
        // that reaches its expiry time counts as expired but stays in the map until it is replaced
        // or cleared.
        if (entry == null || entry.expireAt <= SystemClock.elapsedRealtime()) {
            return null;
        }
        return entry.addrs;
    }

    static void put(String domain, String[] v4, String[] v6, int ttlSeconds) {
        // 1000L keeps the product in long. A ttl of 300 gives now plus 300000 ms, and a ttl of 0
        // expires at once.
        sCache.put(domain, new Entry(new String[][]{v4, v6},
                SystemClock.elapsedRealtime() + ttlSeconds * 1000L));
    }
}
