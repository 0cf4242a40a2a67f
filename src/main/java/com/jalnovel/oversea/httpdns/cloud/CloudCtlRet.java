/*
 * Holds a config token together with the int code of where it came from, and never changes after
 * construction. A null token is stored as empty text. getFromString maps each known source code to
 * a short label and shows any other code as none.
 */
package com.jalnovel.oversea.httpdns.cloud;

import com.jalnovel.oversea.httpdns.core.config.HttpUrlConfigs;

/**
 * 云控结果：配置token（形如 x-<hash>-…，仍是编码的）及其来源（HttpUrlConfigs.FROM_*）。
 */
public final class CloudCtlRet {
    public final String token;
    public final int from;

    public CloudCtlRet(String token, int from) {
        this.token = token == null ? "" : token;
        this.from = from;
    }

    public String getFromString() {
        switch (from) {
            case HttpUrlConfigs.FROM_LOCAL:
                return "local";
            case HttpUrlConfigs.FROM_USER:
                return "user";
            case HttpUrlConfigs.FROM_CLOUD:
                return "cloud";
            case HttpUrlConfigs.FROM_CACHE:
                return "cache";
            case HttpUrlConfigs.FROM_FILE:
                return "file";
            default:
                return "none";
        }
    }
}
