package com.elvano.sdk.gtarcade.callback;

/**
 * Told when SdkManager.init is done.
 */
public interface InitCallback {
    void onCompleted();
}
