package com.elvano.sdk.gtarcade.callback;

/**
 * The addresses of a host as JSON {host, ipv4[], ipv6[]}.
 */
public interface OnHttpDnsCallback {
    void onResult(String json);
}
