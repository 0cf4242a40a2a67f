/*
 * Declares the HTTP DNS service: two init forms, setters for open id, tokens, cloud IPs and an
 * inner DNS server, and lookups that return semicolon-separated address strings. The lookups come
 * in first-address, all-address, recursive and error-code forms, plus one asynchronous form that
 * returns nothing.
 */
package com.jalnovel.oversea.httpdns;

import android.content.Context;

public interface IHttpDnsService {
    void init(Context pContext, String pAppId, boolean pSocketNotify, int pDnsIpSet);


    void init(Context pContext, String pAppId, String pAppKey, String pAppSecretKey, boolean pSocketNotify, int pDnsIpSet);


    boolean setOpenId(String pOpenId);


    String getAddrByName(String pDomain);


    String getAddrByName(String pDomain, String pNetInfo);


    /**
     * No value is returned; in HttpDnsService the result comes back as a platform message instead.
     */
    void getAddrByNameAsync(final String pDomain, final String pGameObjectName);


    String getHostByName(String pSessionId, String pDomain, int pTimeOut);


    String getHostByNameInChannel(String pSessionId, String pDomain, String pNetInfo, int pTimeOut);


    String getHostByNameForAll(String pSessionId, String pDomain, int pTimeOut);


    /**
     * In HttpDnsService this reports whether an init call has finished.
     */
    boolean getState();


    String getHostByNameRecursive(String pSessionId, String pDomain, int pTimeOut);


    String getHostByNameForAllRecursive(String pSessionId, String pDomain, int pTimeOut);


    String getHostByNameRecursiveErrCode(String pSessionId, String pDomain, int pTimeOut);


    String getHostByNameForAllRecursiveErrCode(String pSessionId, String pDomain, int pTimeOut);


    int setRecursiveToken(String pToken);


    int setOverseaToken(String pToken);


    int setOverseaCloudIp(String pOverseaDns, String pOverseaBackupDns);


    int setCloudCtlBackupOpen(boolean isOpen);


    void setUseDomesticDns(boolean pIsUseDomesticDns);


    int setInnerDnsServerIp(String pInnerDnsServerIp);


    void setBridge(long llBridgePtr);
}
