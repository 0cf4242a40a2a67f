package com.elvano.sdk.gtarcade.callback;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

/**
 * Result of binding a third-party account.
 */
public interface BindThirdCallback {
    void onSuccess(int code, String desc, OAuthUser user);
}
