/*
 * The two HTTP methods the SDK's requests use; only POST carries a body.
 */
package com.galratix.games.http;

public enum Method {
    GET,
    POST
}
