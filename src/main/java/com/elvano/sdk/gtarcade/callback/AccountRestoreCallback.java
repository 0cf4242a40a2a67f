package com.elvano.sdk.gtarcade.callback;

import com.elvano.sdk.gtarcade.module.base.response.Session;

/**
 * Told when a deleted account is restored.
 */
public interface AccountRestoreCallback {
    void onSuccess(Session session);
}
