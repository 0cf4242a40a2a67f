/*
 * Login result type for Play Games accounts, with type code 8 and type name "googleplay".
 */
package com.elvano.sdk.gtarcade.common.oauth.pgs;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

public class PGSUser extends OAuthUser {

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public String getOAuthTypeName() {
        return "googleplay";
    }
}
