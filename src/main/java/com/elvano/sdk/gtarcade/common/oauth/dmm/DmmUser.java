/*
 * Identifies a signed-in DMM account to the SDK by the type number 7 and the OAuth type name
 * "dmm".
 */
package com.elvano.sdk.gtarcade.common.oauth.dmm;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

/**
 * A DMM user (type 7).
 */
public class DmmUser extends OAuthUser {

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public String getOAuthTypeName() {
        return "dmm";
    }
}
