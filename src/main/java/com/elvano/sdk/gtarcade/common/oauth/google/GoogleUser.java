/*
 * Identifies a Google account to the SDK by the type number 4 and the OAuth type name "googlenew".
 */
package com.elvano.sdk.gtarcade.common.oauth.google;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

/**
 * A Google user (type 4).
 */
public class GoogleUser extends OAuthUser {

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getOAuthTypeName() {
        return "googlenew";
    }
}
