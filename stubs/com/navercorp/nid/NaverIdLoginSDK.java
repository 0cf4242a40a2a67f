// Stand-in for the Naver login SDK (a sign-in service that is not available here): records that
// it was initialised; authenticate fails unless a test set `accessToken`.
package com.navercorp.nid;

import android.content.Context;

import com.navercorp.nid.oauth.NidOAuthLoginState;
import com.navercorp.nid.oauth.OAuthLoginCallback;

public final class NaverIdLoginSDK {
    public static final NaverIdLoginSDK INSTANCE = new NaverIdLoginSDK();

    public String clientId;
    public String accessToken;
    public String refreshToken;

    private NaverIdLoginSDK() {}

    public void initialize(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    public void showDevelopersLog(boolean show) {
    }

    public void authenticate(Context context, OAuthLoginCallback callback) {
        if (accessToken != null) callback.onSuccess();
        else callback.onFailure(-1, "not signed in");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return accessToken == null ? null : "bearer";
    }

    public NidOAuthLoginState getState() {
        return accessToken == null ? NidOAuthLoginState.NEED_LOGIN : NidOAuthLoginState.OK;
    }

    public void logout() {
        accessToken = null;
        refreshToken = null;
    }
}
