package com.elvano.sdk.refund.common.util;

/**
 * The refund server's addresses. The host is a placeholder: HttpUtils sends to sdk.server.base
 * when that property is set.
 */
public final class BaseUrls {

    private static final String HOST = "https://refund.example.com";
    private static BaseUrls sBaseUrls;

    public static synchronized BaseUrls getInstance() {
        if (sBaseUrls == null) {
            sBaseUrls = new BaseUrls();
        }
        return sBaseUrls;
    }

    public String getInitUrl() {
        return HOST + "/refund/init";
    }

    public String getCheckRrfundUrl() {
        return HOST + "/refund/check";
    }

    public String getCustomerServiceUrl() {
        return HOST + "/customer-service";
    }
}
