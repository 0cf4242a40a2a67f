/*
 * Constant strings: a storage name, a fingerprint-id key, and the SDK version that PluginImplAds
 * logs in init.
 */
package com.elvano.adsdk;

public class EventIdContant {

    /**
     * 获取sp名称
     */
    public static final String FINGERPRINT_SP_PATH= "collect_sp_name";

    /**
     * 获取id的key
     */
    public static final String KEY_FINGERPRINT_ID = "fingerprint_id";

    public static final String SDK_VERSION = "1.1.16";
}
