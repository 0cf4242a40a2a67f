/*
 * Resolves a domain into IPv4 and IPv6 addresses and returns them as one semicolon-separated
 * string, through one lazily created shared instance. Each public lookup logs the call and goes to
 * getHostByNameImpl. It passes a flag for all addresses or only the first, a flag for adding a
 * status field, and a set of URL configs. These are the caller's configs, or DnsUrlBuilder
 * defaults when none are passed. getHostByNameImpl answers empty input and literal IP addresses at
 * once and sends everything else to HttpDnsManager. Both init forms add an AndroidLogNode only
 * when no log node is registered yet, then pass setup to HttpDnsManager.
 */
package com.jalnovel.oversea.httpdns;

import android.content.Context;
import android.text.TextUtils;

import com.jalnovel.oversea.httpdns.base.log.AndroidLogNode;
import com.jalnovel.oversea.httpdns.base.log.DnsLog;
import com.jalnovel.oversea.httpdns.base.log.ILogNode;
import com.jalnovel.oversea.httpdns.core.HttpDnsManager;
import com.jalnovel.oversea.httpdns.core.config.DnsUrlBuilder;
import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;
import com.jalnovel.oversea.httpdns.core.config.IRemoteConfigProvider;

public class HttpDnsResolver {
    public static final String TEST_LOG_PREFIX = "[Test]";
    private static volatile HttpDnsResolver sInstance = null;

    /**
     * The result is "v4;v6", or "v4;v6;status" when pIsV4V6IpFormat is set, with "0" standing for
     * a missing address. For example, an empty domain gives "0;0", an IPv4 literal d gives "d;0",
     * and a failed lookup with status gives "0;0;500_-1_500_-1_0_0_0".
     */
    private String getHostByNameImpl(String pSessionId, String pDomain, String pNetInfo, int pTimeOut, boolean pIsGetAll,
                                     boolean pIsV4V6IpFormat, HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByNameImpl() called. networkTpe = " + pNetInfo);

        // The trim runs only inside the second test, and its result is assigned back. So a padded
        // domain continues in trimmed form, and a domain of only spaces counts as empty.
        if (TextUtils.isEmpty(pDomain) || TextUtils.isEmpty(pDomain = pDomain.trim())) {
            DnsLog.d("domain is empty, just return 0;0");
            if (pIsV4V6IpFormat) {
                return "0;0;500_302_500_302_0_0_0";
            }
            return "0;0";
        }

        // IP literals are returned as they are, with no network request; each literal case uses
        // its own fixed status value.
        if (IpAddressChecker.isIpv4(pDomain)) {
            DnsLog.d("domain %s is an v4 ip, just return it", pDomain);
            if (pIsV4V6IpFormat) {
                return pDomain + ";0;500_303_500_-1_0_0_0";
            }
            return pDomain + ";0";
        }

        if (IpAddressChecker.isIpv6(pDomain)) {
            DnsLog.d("domain %s is an v6 ip, just return it", pDomain);
            if (pIsV4V6IpFormat) {
                return "0" + ";" + pDomain + ";500_-1_500_304_0_0_0";
            }
            return "0" + ";" + pDomain;
        }

        // Only a result of exactly three entries, used in order as v4, v6 and status, counts as
        // success; null or any other length is reported as no address.
        String[] ipArray = HttpDnsManager.getAddrByName(pSessionId, pDomain, pNetInfo, pTimeOut, pIsGetAll,
                pHttpDnsConfigs);
        if (ipArray == null || 3 != ipArray.length) {
            if (pIsV4V6IpFormat) {
                return "0;0;500_-1_500_-1_0_0_0";
            }
            return "0;0";
        }

        if (pIsV4V6IpFormat) {
            return ipArray[0] + ";" + ipArray[1] + ";" + ipArray[2];
        }
        return ipArray[0] + ";" + ipArray[1];
    }

    /**
     * Double-checked locking on the volatile field makes one instance even when several threads
     * make the first call at the same time.
     */
    public static HttpDnsResolver getInstance() {
        if (sInstance == null) {
            synchronized (HttpDnsResolver.class) {
                if (sInstance == null) {
                    sInstance = new HttpDnsResolver();
                }
            }
        }
        return sInstance;
    }

    /**
     * The id is only forwarded to HttpDnsManager, so this always reports true.
     */
    public boolean WGSetDnsOpenId(String openId) {
        DnsLog.d("MSDKDnsResolver.WGSetDnsOpenId() called.");
        HttpDnsManager.setOpenId(openId);
        return true;
    }

    public void addLogNode(ILogNode node) {
        DnsLog.addLogNode(node);
    }

    public String getAddrByName(String pDomain) {
        return getAddrByName(pDomain, "");
    }

    public String getHostByName(String pSessionId, String pDomain, String pNetInfo, int pTimeOut) {
        DnsLog.d("MSDKDnsResolver.getAddrByName() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, false, false, DnsUrlBuilder.createDefaultConfigs());
    }

    /**
     * The ForAll forms set pIsGetAll, and the ErrCode forms also set pIsV4V6IpFormat so that the
     * status field is added.
     */
    public String getHostByNameForAll(String pSessionId, String pDomain, String pNetInfo, int pTimeOut) {
        DnsLog.d("MSDKDnsResolver.getAddrByNameForAll() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, true, false, DnsUrlBuilder.createDefaultConfigs());
    }

    public String getHostByNameForAllRecursive(String pSessionId, String pDomain, String pNetInfo, int pTimeOut, HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByNameForAll() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, true, false, pHttpDnsConfigs);
    }

    public String getHostByNameForAllRecursiveErrCode(String pSessionId, String pDomain, String pNetInfo,
                                                      int pTimeOut, HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByNameForAll() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, true, true, pHttpDnsConfigs);
    }

    /**
     * Makes the same call as the five-argument getHostByName; anything recursive about the lookup
     * comes only from the configs the caller passes.
     */
    public String getHostByNameRecursive(String pSessionId, String pDomain, String pNetInfo, int pTimeOut, HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByName() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, false, false, pHttpDnsConfigs);
    }

    public String getHostByNameRecursiveErrCode(String pSessionId, String pDomain, String pNetInfo,
                                                int pTimeOut, HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByName() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, false, true, pHttpDnsConfigs);
    }

    public int getLogNodeListSize() {
        return DnsLog.getLogNodeListSize();
    }

    public void init(Context pContext, String pAppId, boolean pSocketNotify, int pDnsIpSet) {
        // The fallback AndroidLogNode is added only when getLogNodeListSize reports no nodes, so
        // nodes registered earlier stop it from being added.
        if (getLogNodeListSize() <= 0) {
            addLogNode(new AndroidLogNode());
            DnsLog.d("MSDKDnsResolver.init(4) add AndroidLogNode.");
        }
        DnsLog.d("MSDKDnsResolver.init(4) called.");
        HttpDnsManager.init(pContext, pAppId, pSocketNotify, pDnsIpSet);
    }

    public void setRemoteConfigProvider(IRemoteConfigProvider pRemoteConfigProvider) {
        HttpDnsManager.setRemoteConfigProvider(pRemoteConfigProvider);
    }

    public String getAddrByName(String pDomain, HttpUrlConfigs pHttpUrlConfigs) {
        return getAddrByName(pDomain, "", pHttpUrlConfigs);
    }

    /**
     * Lookups without a session use an empty session id and a timeout of -1.
     */
    public String getAddrByName(String pDomain, String pNetInfo) {
        return getHostByName("", pDomain, pNetInfo, -1);
    }

    public String getAddrByName(String pDomain, String pNetInfo, HttpUrlConfigs pHttpUrlConfigs) {
        return getHostByName("", pDomain, pNetInfo, -1, pHttpUrlConfigs);
    }

    public String getHostByNameForAll(String pSessionId, String pDomain, String pNetInfo, int pTimeOut,
                                      HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByNameForAll() called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, true, false, pHttpDnsConfigs);
    }

    public String getHostByName(String pSessionId, String pDomain, String pNetInfo, int pTimeOut,
                                HttpUrlConfigs pHttpDnsConfigs) {
        DnsLog.d("MSDKDnsResolver.getAddrByName With HttpUrlConfigs called. networkTpe = " + pNetInfo);
        return getHostByNameImpl(pSessionId, pDomain, pNetInfo, pTimeOut, false, false, pHttpDnsConfigs);
    }


    /**
     * Differs from the four-argument init only in also passing the app key and secret key to
     * HttpDnsManager.
     */
    public void init(Context pContext, String pAppId, String pAppKey, String pAppSecretKey, boolean pSocketNotify, int pDnsIpSet) {
        if (getLogNodeListSize() <= 0) {
            addLogNode(new AndroidLogNode());
            DnsLog.d("MSDKDnsResolver.init(6) add AndroidLogNode.");
        }
        DnsLog.d("MSDKDnsResolver.init(6) called.");
        HttpDnsManager.init(pContext, pAppId, pAppKey, pAppSecretKey, pSocketNotify, pDnsIpSet);
    }
}
