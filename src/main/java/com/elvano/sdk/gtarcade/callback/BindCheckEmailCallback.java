package com.elvano.sdk.gtarcade.callback;

/**
 * Whether the current account has an email bound.
 */
public interface BindCheckEmailCallback {
    void onBindCheck(boolean bound, String email);
}
