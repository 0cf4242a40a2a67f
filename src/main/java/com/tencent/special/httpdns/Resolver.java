/*
 * Provides one shared object that logs each public call and forwards it to the DNS core: setup
 * with app id, timeout and debug flag (or with an extra integer), the open id, and name lookups.
 * Log output can be sent to a listener the caller supplies.
 */
package com.tencent.special.httpdns;

import android.content.Context;

import com.tencent.special.httpdns.core.HttpDnsCore;
import com.tencent.special.httpdns.base.log.IOnLogListener;
import com.tencent.special.httpdns.base.log.LogDispatcher;

import java.util.Locale;

public class Resolver {

    /**
     * Volatile so that a thread seeing a non-null reference also sees a fully built object, which
     * the double-checked lock in getInstance relies on.
     */
    private volatile static Resolver sInstance = null;

    public static Resolver getInstance() {
        if (sInstance == null) {
            synchronized (Resolver.class) {
                if (sInstance == null) {
                    sInstance = new Resolver();
                }
            }
        }

        return sInstance;
    }

    private Resolver() {

    }

    /**
     * 初始化SDK
     */
    public void init(Context context, String appId, int netTimeout, boolean enableDebug) {
        LogDispatcher.log(String.format(Locale.US, "Resolver.init(%s, %d, %b) called.", appId, netTimeout, enableDebug));

        HttpDnsCore.init(context, appId, enableDebug, netTimeout);
    }


    public void initWithTDM(Context context, String appId, int netTimeout, boolean enableDebug, int tdm) {
        LogDispatcher.log(String.format(Locale.US, "Resolver.initWithTDM(%s, %d, %b, %d) called.", appId, netTimeout, enableDebug, tdm));

        HttpDnsCore.initWithTDM(context, appId, enableDebug, netTimeout, tdm);
    }


    /**
     * 设置openId
     */
    public void setOpenId(String openId) {
        LogDispatcher.log(String.format(Locale.US, "Resolver.setOpenId(%s) called.", openId));

        HttpDnsCore.setOpenId(openId);
    }

    /**
     * 返回域名对应的ip组合
     *
     * @return :String 两个地址以";"连接，解析失败时返回"0;0"
     */
    public String getAddrByName(String hostName) {
        LogDispatcher.log(String.format(Locale.US, "Resolver.getAddrByName(%s) called.", hostName));

        String[] resultIps = HttpDnsCore.resolveByName(hostName);

        // Only a two-element result is joined, e.g. {"a","b"} gives "a;b"; null or any other
        // length falls through to "0;0".
        if (resultIps != null && 2 == resultIps.length) {
            return resultIps[0] + ";" + resultIps[1];
        }

        return "0;0";
    }


    /**
     * 注入外部日志插件
     *
     * @param listener 日志代理类
     */
    public void setOnLogListener(IOnLogListener listener) {
        // This call is not logged, unlike the other public methods.
        LogDispatcher.setListener(listener);
    }
}
