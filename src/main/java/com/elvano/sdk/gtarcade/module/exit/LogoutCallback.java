package com.elvano.sdk.gtarcade.module.exit;

/**
 * Result of a logout for the game.
 */
public interface LogoutCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
