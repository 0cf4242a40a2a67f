package com.elvano.sdk.gtarcade.callback;

/**
 * Result of the user agreement page.
 */
public interface UserAgreementCallback {
    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}
