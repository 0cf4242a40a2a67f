package com.elvano.sdk.gtarcade.common.oauth;

import java.io.Serializable;

/**
 * A user signed in with a third-party provider: type code (2 facebook, 3 twitter, 4 google,
 * 7 dmm, 8 pgs, 9 naver, 10 huawei, 11 vk), the provider's user id and name, and the token the
 * SDK server checks (a JSON text).
 */
public abstract class OAuthUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private String userId;
    private String showName;
    private String token;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The provider's name as the SDK server knows it.
     */
    public abstract String getOAuthTypeName();
}
