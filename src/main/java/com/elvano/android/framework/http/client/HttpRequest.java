package com.elvano.android.framework.http.client;

/**
 * Holds the request methods that HttpUtils sends.
 */
public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
