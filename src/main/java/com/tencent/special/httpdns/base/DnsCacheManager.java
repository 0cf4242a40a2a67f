/*
 * Empties the resolution cache through DnsCache's static clearCache.
 */
package com.tencent.special.httpdns.base;

import com.jalnovel.oversea.httpdns.DnsCache;

/**
 * 解析结果缓存，与HttpDnsService共用同一份缓存。
 */
public final class DnsCacheManager {
    public static void clear() {
        DnsCache.clearCache();
    }
}
