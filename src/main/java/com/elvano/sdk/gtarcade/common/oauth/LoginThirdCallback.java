package com.elvano.sdk.gtarcade.common.oauth;

/**
 * Result of a third-party provider's sign-in.
 */
public interface LoginThirdCallback {
    void onSuccess(OAuthUser user);

    void onFilure(String msg);
}
