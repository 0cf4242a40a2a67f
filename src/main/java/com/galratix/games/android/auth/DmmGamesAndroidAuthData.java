/*
 * Immutable holder of the ids, access token and auth type that a login method reads from its
 * activity result; values are kept as given, nulls included.
 */
package com.galratix.games.android.auth;

/**
 * The ids and token of a login.
 */
public class DmmGamesAndroidAuthData {
    private final String uniqueId;
    private final String secureId;
    private final String openId;
    private final String accessToken;
    private final String authType;

    /**
     * The first argument becomes uniqueId; the arguments follow field order and none is checked.
     */
    public DmmGamesAndroidAuthData(String exploitId, String secureId, String openId, String accessToken, String authType) {
        this.uniqueId = exploitId;
        this.secureId = secureId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.authType = authType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getSecureId() {
        return secureId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthType() {
        return authType;
    }
}
