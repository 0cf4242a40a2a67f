package com.jalnovel.oversea.httpdns;

/**
 * 自动生成的模块构建参数
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String REVISION = "aadf58a";
    public static final String VERSION = "GCLOUD_VERSION_HttpDNS_2.0.01.176";
    public static final String VERSION_NAME = "2.0.01.176";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.jalnovel.oversea.httpdns";
    public static final boolean FOR_ONE_SDK = true;
    public static final boolean FOR_IGAME_SDK = false;
    public static final boolean FOR_OVERSEA_SDK = true;
}
