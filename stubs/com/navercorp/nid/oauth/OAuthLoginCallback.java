// Stand-in for the Naver login callback (see com.navercorp.nid.NaverIdLoginSDK).
package com.navercorp.nid.oauth;

public interface OAuthLoginCallback {
    void onSuccess();

    void onFailure(int httpStatus, String message);

    void onError(int errorCode, String message);
}
