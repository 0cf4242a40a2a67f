package com.jalnovel.oversea.httpdns;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 一个HttpDNS服务器的配置：ip为服务器地址（可带端口），id、t为请求用的id和加密key。
 */
public final class HttpUrlConfig {
    public String id = "";
    public String host = "";
    public String key = "";
    public String encryption = "";
    public String protocol = "";
    /**
     * 请求发往的地址，形如 IP 或 IP:Port。
     */
    public String mAddr = "";

    /**
     * 加密请求参数用的key。
     */
    public String getClientIp() {
        return key;
    }

    public boolean isEncrypted() {
        return !TextUtils.isEmpty(encryption);
    }

    public String toLogString(boolean withKey) {
        return "{id=" + id + ", addr=" + mAddr + ", encryption=" + encryption + ", protocol=" + protocol
                + (withKey ? ", key=" + key : "") + "}";
    }

    public static HttpUrlConfig parseCloud(String json) {
        return parse(json, false);
    }

    public static HttpUrlConfig parseOversea(String json) {
        return parse(json, true);
    }

    // 无效JSON或缺少ip时返回null
    private static HttpUrlConfig parse(String json, boolean oversea) {
        try {
            JSONObject object = new JSONObject(json);
            HttpUrlConfig config = new HttpUrlConfig();
            config.host = object.optString("ip");
            config.mAddr = config.host;
            config.id = object.optString("id");
            config.key = object.optString("t");
            if (oversea) {
                config.encryption = object.optString("encryption");
                config.protocol = object.optString("protocol");
            }
            return TextUtils.isEmpty(config.host) ? null : config;
        } catch (Exception e) {
            return null;
        }
    }
}
