package com.elvano.sdk.gtarcade.callback;

/**
 * Result of binding an email.
 */
public interface BindEmailCallback {
    void onBindEmail(boolean success, String email, String msg);
}
