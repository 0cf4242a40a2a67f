/*
 * Gives a Facebook account the OAuth type name "facebook" and inherits its type number from
 * OAuthUser.
 */
package com.elvano.sdk.gtarcade.common.oauth.facebook;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

/**
 * A Facebook user (type 2).
 */
public class FacebookUser extends OAuthUser {

    @Override
    public String getOAuthTypeName() {
        return "facebook";
    }
}
