package com.elvano.sdk.gtarcade.callback;

/**
 * Result of a login for the game.
 */
public interface LoginCallback {
    void onSuccess(AuthInfo authInfo);

    void onSwitchSuccess(AuthInfo authInfo);

    void onFailed(int code, String msg);
}
