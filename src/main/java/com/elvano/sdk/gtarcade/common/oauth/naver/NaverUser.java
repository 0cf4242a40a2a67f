/*
 * Identifies a Naver account to the SDK by the type number 9 and the OAuth type name "naver".
 */
package com.elvano.sdk.gtarcade.common.oauth.naver;

import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

/**
 * A Naver user (type 9).
 */
public class NaverUser extends OAuthUser {

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public String getOAuthTypeName() {
        return "naver";
    }
}
