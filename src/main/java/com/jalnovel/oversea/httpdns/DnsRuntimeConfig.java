package com.jalnovel.oversea.httpdns;

import android.content.Context;

import com.jalnovel.oversea.httpdns.core.HttpDnsManager;
import com.jalnovel.oversea.httpdns.core.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报时附带的运行环境信息。
 */
public final class DnsRuntimeConfig {
    private final Context mContext;

    public DnsRuntimeConfig(Context context) {
        mContext = context;
    }

    public Map<String, String> getRuntimeInfo() {
        Map<String, String> info = new HashMap<String, String>();
        info.put("appid", ConfigManager.getAppId());
        info.put("openid", ConfigManager.getOpenId());
        info.put("sdk_version", BuildConfig.VERSION_NAME);
        info.put("package", mContext.getPackageName());
        int type = NetworkUtils.getNetworkType(mContext);
        info.put("network", type == NetworkUtils.NETWORK_WIFI ? HttpDnsManager.WIFI
                : type == NetworkUtils.NETWORK_CELLULAR ? HttpDnsManager.CELLULAR : String.valueOf(type));
        return info;
    }
}
