package com.elvano.sdk.gtarcade.callback;

/**
 * Result of a web payment page.
 */
public interface PayCallback {
    void onFinish(int code, String msg);
}
