package com.elvano.sdk.gtarcade.callback;

/**
 * The current account's user name.
 */
public interface UserNameCallback {
    void onSuccess(String userName);

    void onFailed(int code, String msg);
}
