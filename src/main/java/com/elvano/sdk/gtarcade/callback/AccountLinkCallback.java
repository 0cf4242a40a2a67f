package com.elvano.sdk.gtarcade.callback;

/**
 * Result of linking the current account to a channel.
 */
public interface AccountLinkCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
