package com.elvano.sdk.gtarcade.module.base.response;

/**
 * A host and the address to use for it.
 */
public class HttpHostDns {
    private String host;
    private String dns;

    public String getHost() {
        return host;
    }

    public String getDns() {
        return dns;
    }
}
