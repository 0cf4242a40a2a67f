package com.elvano.sdk.gtarcade.callback;

/**
 * Result of the EU region selection.
 */
public interface EUSelectcallback {
    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}
