package com.elvano.sdk.gtarcade.callback;

/**
 * Told when a guest upgrade is done.
 */
public interface GuestUpgradeCallback {
    void onCompleted();
}
