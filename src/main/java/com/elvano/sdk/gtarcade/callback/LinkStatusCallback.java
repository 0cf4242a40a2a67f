package com.elvano.sdk.gtarcade.callback;

/**
 * The channels linked to the current account (JSON).
 */
public interface LinkStatusCallback {
    void onSuccess(String json);

    void onFailed(int code, String msg);
}
