package com.elvano.sdk.gtarcade.module.account.bind;

/**
 * Told when a bind request (send code, bind email) succeeded.
 */
public interface BindRequestListener {
    void onSuccess();
}
