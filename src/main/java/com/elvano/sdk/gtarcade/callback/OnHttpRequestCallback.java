package com.elvano.sdk.gtarcade.callback;

/**
 * The body of a plain GET (empty on failure).
 */
public interface OnHttpRequestCallback {
    void onResult(String body);
}
