/*
 * Sets up the shared HttpDnsResolver, then resolves hosts through it and records each host whose
 * result is not "0;0" in sResolvedHosts, which DnsRefresher walks again after a network change.
 * init must run first: it sets isEnabled, and until then resolveByName returns null. The
 * connectivity receiver is registered only once however often init runs, because of the null check
 * under the class lock.
 */
package com.tencent.special.httpdns.core;

import android.content.Context;
import android.content.IntentFilter;

import com.jalnovel.oversea.httpdns.HttpDnsResolver;
import com.jalnovel.oversea.httpdns.HttpDnsService;
import com.jalnovel.oversea.httpdns.cloud.OverseaCloud;
import com.jalnovel.oversea.httpdns.config.GCloudCoreRemoteConfigProvider;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.tencent.special.httpdns.Cache;
import com.tencent.special.httpdns.base.log.LogDispatcher;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Resolver的核心：解析交给HttpDnsResolver的唯一实例（服务器配置与HttpDnsService共用，不另建服务），
 * 记下解析过的域名以便网络切换后刷新。
 */
public final class HttpDnsCore {
    /**
     * Volatile so resolving threads see init's write; set only after the resolver and the receiver
     * are ready.
     */
    public static volatile boolean isEnabled = false;

    /**
     * Thread-safe set of trimmed host names that DnsRefresher iterates while resolveByName may
     * still add to it.
     */
    static final Set<String> sResolvedHosts = new CopyOnWriteArraySet<String>();
    private static Cache.ConnectReceiver sReceiver = null;

    public static synchronized void init(Context context, String appId, boolean debug, int timeout) {
        HttpDnsResolver.getInstance().init(context, appId, debug, timeout);
        HttpDnsResolver.getInstance().setRemoteConfigProvider(new GCloudCoreRemoteConfigProvider());
        OverseaCloud.setOverseaPackageName(context.getPackageName());
        // Android 7.0起清单中的接收器收不到网络变化广播，所以在运行时注册
        if (sReceiver == null) {
            sReceiver = new Cache.ConnectReceiver();
            context.getApplicationContext().registerReceiver(sReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        isEnabled = true;
    }

    public static void initWithTDM(Context context, String appId, boolean debug, int timeout, int tdm) {
        LogDispatcher.log("HttpDnsCore.initWithTDM, tdm: " + tdm);
        init(context, appId, debug, timeout);
    }

    public static void setOpenId(String openId) {
        HttpDnsResolver.getInstance().WGSetDnsOpenId(openId);
    }

    /**
     * @return {IPv4, IPv6}，没有的一项为"0"；未初始化或解析失败时返回null
     */
    public static String[] resolveByName(String host) {
        if (!isEnabled) {
            return null;
        }
        String result = HttpDnsResolver.getInstance().getAddrByName(host,
                HttpDnsService.getHttpUrlConfigs(ConfigManager.getTimeout()));
        if ("0;0".equals(result)) {
            return null;
        }
        // Trimmed so " a.com" and "a.com" are recorded only once.
        sResolvedHosts.add(host.trim());
        return result.split(";");
    }
}
