/*
 * Decides whether Naver login is usable and drives it through the Naver login SDK. init reads the
 * client id, secret and name from the game config and initializes the SDK only when the feature
 * switch is on and all three are non-empty, recording this in inited. login and logout act only
 * when the switch is still on and init succeeded. Authorization success goes on to
 * NaverAPI.getProfile, which delivers the user to the same callback.
 */
package com.elvano.sdk.gtarcade.common.oauth.naver;

import android.content.Context;
import android.text.TextUtils;

import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.OAuthLoginCallback;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

public class NaverManager {

    private static NaverManager naverManager = null;
    /**
     * True only after a successful SDK initialize; it is never cleared.
     */
    boolean inited = false;

    public static final synchronized NaverManager getInstance() {
        if (naverManager == null) {
            naverManager = new NaverManager();
        }
        return naverManager;
    }

    public void init(Context context) {
        GtaLog.i("NaverManager call initialize");
        GameConfig config = SdkManager.getInstance().getConfig();
        String clientId = config.getNaverClientId();
        String clientSecret = config.getNaverClientSecret();
        String clientName = config.getNaverClientName();
        GtaLog.i("clientId:" + clientId + ",clientName:" + clientName);
        // A single empty value, or the switch being off, leaves the SDK uninitialized and inited
        // false.
        boolean islegal = Tools.isShowNaverLogin() && !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret) && !TextUtils.isEmpty(clientName);
        if (islegal) {
            //设置true才打印
            NaverIdLoginSDK.INSTANCE.showDevelopersLog(true);
            NaverIdLoginSDK.INSTANCE.initialize(context, clientId, clientSecret, clientName);
            inited = true;
        } else {
            GtaLog.debugLog("NaverManager init configure，Configure Failure.");
        }
    }

    public void login(Context act, LoginThirdCallback callback) {
        boolean openNaver = Tools.isShowNaverLogin();
        // When this is false the method returns without calling the callback at all.
        boolean ready = openNaver & inited;
        if (ready) {
            NaverIdLoginSDK.INSTANCE.authenticate(act, new OAuthLoginCallback() {
                @Override
                public void onSuccess() {
                    GtaLog.i("Naver auth success");
                    // The token is read from the SDK right after authorization succeeds and passed
                    // to the profile request; the callback's success comes later from that
                    // request.
                    String accessToken = NaverIdLoginSDK.INSTANCE.getAccessToken();
                    NaverIdLoginSDK.INSTANCE.getTokenType();
                    NaverIdLoginSDK.INSTANCE.getState().toString();
                    NaverAPI.getInstance().getProfile(accessToken, callback);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    GtaLog.i(String.format("Naver auth onFailure,code=%d, code=%s", errorCode, message));
                    // The failure text is the given message with a fixed prefix, then three levels
                    // of analytics events are reported.
                    callback.onFilure("onFailure" + message);
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "普通登录失败");
                    GtaAnalysisUtils.getInstance().reportThird("NaverLoginFailed", "Naver登录失败", "4.3.11", message);
                }

                @Override
                public void onError(int errorCode, String message) {
                    GtaLog.i(String.format("Naver auth onError,code=%d, code=%s", errorCode, message));
                    // Reported the same way as onFailure except for the message prefix.
                    callback.onFilure("onError:" + message);
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "普通登录失败");
                    GtaAnalysisUtils.getInstance().reportThird("NaverLoginFailed", "Naver登录失败", "4.3.11", message);
                }
            });
        }
    }

    public void logout() {
        GtaLog.debugLog("NaverManager.call logout");
        boolean openNaver = Tools.isShowNaverLogin();
        // Same readiness check as login, so logout calls the SDK only after a successful init.
        boolean ready = openNaver & inited;
        if (ready) {
            NaverIdLoginSDK.INSTANCE.logout();
        }
    }
}
