/*
 * Provides IHttpDnsService on top of the HttpDnsResolver instance, adding session-id checks and a
 * choice of server configs for each call. The constructor installs the platform message channel
 * and registers three log nodes. init starts the resolver, attaches the remote config provider,
 * records the package name for OverseaCloud and marks the service as started. Each lookup uses
 * configs for an inner DNS server IP when one is set, and otherwise uses oversea or recursive
 * configs, then passes the call to the resolver. Tokens, cloud IPs and the inner server IP are
 * kept as static or ConfigManager state that later lookups read.
 */
package com.jalnovel.oversea.httpdns;

import android.content.Context;

import com.jalnovel.oversea.httpdns.base.log.AndroidLogNode;
import com.jalnovel.oversea.httpdns.cloud.OverseaCloud;
import com.jalnovel.oversea.httpdns.config.GCloudCoreRemoteConfigProvider;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;
import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;
import com.jalnovel.oversea.httpdns.core.config.IRemoteConfigProvider;
import com.jalnovel.oversea.httpdns.log.GCloudLogNode;
import com.jalnovel.oversea.httpdns.platform.IMessageChannelConfig;
import com.jalnovel.oversea.httpdns.platform.Platform;
import com.jalnovel.oversea.httpdns.plugin.HttpUrlConfigsCreator;
import com.jalnovel.oversea.httpdns.test.JniWrapper;
import com.jalnovel.oversea.httpdns.test.TestLogPublisher;

public final class HttpDnsService implements IHttpDnsService {

    public HttpDnsService() {
        // The channel config gives Platform the JNI class and the Unity game object name it uses
        // for callbacks.
        Platform.install(new IMessageChannelConfig() {
            @Override
            public Class<?> getJniClass() {
                return JniWrapper.class;
            }

            @Override
            public String getUnityGameObjectName() {
                return "HTTPDNSCallbackGameObj";
            }
        });
        // These nodes are registered before init, and the resolver's init adds its own
        // AndroidLogNode only when it finds no nodes.
        HttpDnsResolver.getInstance().addLogNode(new AndroidLogNode());
        HttpDnsResolver.getInstance().addLogNode(new GCloudLogNode());
        HttpDnsResolver.getInstance().addLogNode(new TestLogPublisher());

    }

    /**
     * The provider is created once, when the class loads, and is given to the resolver on each
     * init.
     */
    private static IRemoteConfigProvider sRemoteConfigProvider = new GCloudCoreRemoteConfigProvider();

    /**
     * Static token for recursive configs, shared by all instances; it starts empty until
     * setRecursiveToken stores a value.
     */
    private static String sRecursiveTokenFromUser = "";

    /**
     * Set only after all init steps finish, so getState stays false if any of them throws, for
     * example getPackageName on a null context; nothing ever sets it back to false.
     */
    private static boolean sIsInit = false;

    @Override
    public void init(Context pContext, String pAppId, boolean pSocketNotify, int pDnsIpSet) {
        HttpDnsResolver.getInstance().init(pContext, pAppId, pSocketNotify, pDnsIpSet);
        HttpDnsResolver.getInstance().setRemoteConfigProvider(sRemoteConfigProvider);
        OverseaCloud.setOverseaPackageName(pContext.getPackageName());

        sIsInit = true;
    }

    @Override
    public void init(Context pContext, String pAppId, String pAppKey, String pAppSecretKey, boolean pSocketNotify,
                     int pDnsIpSet) {
        HttpDnsResolver.getInstance().init(pContext, pAppId, pAppKey, pAppSecretKey, pSocketNotify, pDnsIpSet);
        HttpDnsResolver.getInstance().setRemoteConfigProvider(sRemoteConfigProvider);
        OverseaCloud.setOverseaPackageName(pContext.getPackageName());
        sIsInit = true;
    }

    @Override
    public boolean setOpenId(String pOpenId) {
        return HttpDnsResolver.getInstance().WGSetDnsOpenId(pOpenId);
    }

    @Override
    public String getAddrByName(String pDomain) {
        return getAddrByName(pDomain, "");
    }

    @Override
    public String getAddrByName(String pDomain, String pNetInfo) {
        // The config timeout comes from ConfigManager, while the resolver is called with an empty
        // session id and a timeout of -1. So unlike getHostByNameInChannel, this path is not
        // refused for a missing session.
        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigs(ConfigManager.getTimeout());
        return HttpDnsResolver.getInstance().getAddrByName(pDomain, pNetInfo, httpUrlConfigs);
    }

    @Override
    public void getAddrByNameAsync(final String pDomain, final String pGameObjectName) {
        // Each call runs the blocking lookup on a new thread and posts
        // "OnHttpDnsResponse:<result>;<domain>;<object name>". For example, result "0;0", domain d
        // and object g give "OnHttpDnsResponse:0;0;d;g".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Platform.sendMessage("OnHttpDnsResponse:" + getAddrByName(pDomain) + ";" + pDomain + ";" + pGameObjectName);
            }
        }).start();
    }

    @Override
    public String getHostByName(String pSessionId, String pDomain, int pTimeOut) {
        return getHostByNameInChannel(pSessionId, pDomain, "", pTimeOut);
    }

    @Override
    public String getHostByNameInChannel(String pSessionId, String pDomain, String pNetInfo, int pTimeOut) {
        // A call with a null or empty session id is refused before any lookup with "0;0"; the
        // ErrCode forms answer "0;0;-1" instead.
        if (pSessionId == null || pSessionId.isEmpty()) {
            return "0;0";
        }

        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigs(pTimeOut);
        return HttpDnsResolver.getInstance().getHostByName(pSessionId, pDomain, pNetInfo, pTimeOut, httpUrlConfigs);
    }

    @Override
    public String getHostByNameForAll(String pSessionId, String pDomain, int pTimeOut) {
        if (pSessionId == null || pSessionId.isEmpty()) {
            return "0;0";
        }

        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigs(pTimeOut);
        return HttpDnsResolver.getInstance().getHostByNameForAll(pSessionId, pDomain, "", pTimeOut, httpUrlConfigs);
    }

    @Override
    public boolean getState() {
        return sIsInit;
    }

    @Override
    public String getHostByNameRecursive(String pSessionId, String pDomain, int pTimeOut) {
        if (pSessionId == null || pSessionId.isEmpty()) {
            return "0;0";
        }
        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigsForRecursive(pTimeOut);
        return HttpDnsResolver.getInstance().getHostByNameRecursive(pSessionId, pDomain, "", pTimeOut, httpUrlConfigs);
    }

    @Override
    public String getHostByNameForAllRecursive(String pSessionId, String pDomain, int pTimeOut) {
        if (pSessionId == null || pSessionId.isEmpty()) {
            return "0;0";
        }
        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigsForRecursive(pTimeOut);
        return HttpDnsResolver.getInstance().getHostByNameForAllRecursive(pSessionId, pDomain, "", pTimeOut, httpUrlConfigs);
    }

    @Override
    public String getHostByNameRecursiveErrCode(String pSessionId, String pDomain, int pTimeOut) {
        if (pSessionId == null || pSessionId.isEmpty()) {
            return "0;0;-1";
        }
        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigsForRecursive(pTimeOut);
        return HttpDnsResolver.getInstance().getHostByNameRecursiveErrCode(pSessionId, pDomain, "", pTimeOut, httpUrlConfigs);
    }

    @Override
    public String getHostByNameForAllRecursiveErrCode(String pSessionId, String pDomain, int pTimeOut) {
        if (pSessionId == null || pSessionId.isEmpty()) {
            return "0;0;-1";
        }
        HttpUrlConfigs httpUrlConfigs = getHttpUrlConfigsForRecursive(pTimeOut);
        return HttpDnsResolver.getInstance().getHostByNameForAllRecursiveErrCode(pSessionId, pDomain, "", pTimeOut, httpUrlConfigs);
    }

    /**
     * The inner DNS server comes first: its configs are used when an IP is set and
     * createInnerDnsConfigs returns a non-empty list. Otherwise oversea configs are built from the
     * app id, the timeout and the file path. isEmpty is called directly, so a null inner IP would
     * throw.
     */
    public static HttpUrlConfigs getHttpUrlConfigs(int pTimeOut) {
        String innerDnsServerIp = ConfigManager.getInnerDnsServerIp();
        if (!innerDnsServerIp.isEmpty()) {
            HttpUrlConfigs httpUrlConfigs = HttpUrlConfigsCreator.createInnerDnsConfigs(innerDnsServerIp);
            if (httpUrlConfigs != null && !httpUrlConfigs.mConfigs.isEmpty()) {
                return httpUrlConfigs;
            }
        }
        return HttpUrlConfigsCreator.createOverseaConfigs(ConfigManager.getAppId(), pTimeOut, ConfigManager.getOverseaFilePath());
    }

    /**
     * Uses the same inner-server rule, but the fallback is recursive configs built from the token
     * stored by setRecursiveToken.
     */
    private HttpUrlConfigs getHttpUrlConfigsForRecursive(int pTimeOut) {
        String innerDnsServerIp = ConfigManager.getInnerDnsServerIp();
        if (!innerDnsServerIp.isEmpty()) {
            HttpUrlConfigs httpUrlConfigs = HttpUrlConfigsCreator.createInnerDnsConfigs(innerDnsServerIp);
            if (httpUrlConfigs != null && !httpUrlConfigs.mConfigs.isEmpty()) {
                return httpUrlConfigs;
            }
        }
        return HttpUrlConfigsCreator.createRecursiveConfigs(sRecursiveTokenFromUser);
    }

    @Override
    public int setRecursiveToken(String pToken) {
        // The token is stored as given, even when null or empty, and only lookups made after this
        // call use it.
        sRecursiveTokenFromUser = pToken;
        return 0;
    }

    @Override
    public int setOverseaToken(String pToken) {
        OverseaCloud.setOverseaToken(pToken);
        return 0;
    }

    @Override
    public int setOverseaCloudIp(String pOverseaDns, String pOverseaBackupDns) {
        OverseaCloud.setOverseaCloudCtlIp(pOverseaDns, pOverseaBackupDns);
        return 0;
    }

    @Override
    public int setCloudCtlBackupOpen(boolean pIsOpen) {
        OverseaCloud.setCloudCtlBackupOpen(pIsOpen);
        return 0;
    }

    @Override
    public void setUseDomesticDns(boolean pIsUseDomesticDns) {
        // true sends lookups through a fixed inner DNS server IP by way of setInnerDnsServerIp;
        // false clears the inner IP, so configs fall back to oversea or recursive ones.
        if (pIsUseDomesticDns) {
            String overseaDnsIp = "203.0.113.117";
            setInnerDnsServerIp(overseaDnsIp);
        } else {
            ConfigManager.clearInnerDnsServerIp();
        }
    }

    @Override
    public int setInnerDnsServerIp(String pInnerDnsServerIp) {
        // A null or empty IP returns -10 and leaves the current setting unchanged.
        if (pInnerDnsServerIp == null || pInnerDnsServerIp.isEmpty()) {
            return -10;
        }

        ConfigManager.setInnerDnsServerIp(pInnerDnsServerIp);
        return 0;
    }

    @Override
    public void setBridge(long llBridgePtr) {
        Platform.setMsgBridgePtr(llBridgePtr);
    }
}
