/*
 * Starts a new background thread that re-resolves, one after another, every host HttpDnsCore has
 * recorded.
 */
package com.tencent.special.httpdns.core;

import com.tencent.special.httpdns.base.log.LogDispatcher;

/**
 * 网络切换后在后台重新解析解析过的域名，重新填充缓存。
 */
public final class DnsRefresher {
    public static void refresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Iterating the copy-on-write set walks a snapshot, so hosts added meanwhile do
                // not disturb the loop.
                for (String host : HttpDnsCore.sResolvedHosts) {
                    LogDispatcher.log("DnsRefresher.refresh " + host);
                    HttpDnsCore.resolveByName(host);
                }
            }
        }).start();
    }
}
