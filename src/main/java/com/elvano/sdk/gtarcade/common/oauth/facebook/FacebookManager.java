/*
 * Runs Facebook login for the SDK and reports the outcome to a LoginThirdCallback. init sets up
 * the Facebook SDK and a profile tracker once, and login then starts each attempt.
 * facebookCallback stores the LoginResult or reports cancel and error. Success reaches the caller
 * only when the tracker later sees a non-null current profile while a stored result exists. The
 * host must forward onActivityResult so the CallbackManager made in login can deliver the result.
 * The fields are shared mutable state that each login resets.
 */
package com.elvano.sdk.gtarcade.common.oauth.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.monitor.MonitorData;
import com.elvano.sdk.gtarcade.common.monitor.MonitorUtils;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.GtaMonitorUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookManager {

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls create only
     * one instance.
     */
    private static FacebookManager sFacebookManager = null;
    /**
     * Kept only to look up failure strings in the cancel and error handlers.
     */
    private Context mActivity;
    /**
     * Receives the outcome of the current login; login and setLoginCallback replace it.
     */
    private LoginThirdCallback mCallback;
    /**
     * Created anew by each login, so onActivityResult does nothing until login has run once.
     */
    private CallbackManager callbackManager;
    /**
     * Guards against reporting success twice: the first qualifying profile change sets it, and
     * login clears it.
     */
    private boolean isLoginCallbackSuccess = false;

    public static final synchronized FacebookManager getInstance() {
        if (sFacebookManager == null) {
            sFacebookManager = new FacebookManager();
        }
        return sFacebookManager;
    }

    /**
     * Call once before login, because the tracker built here is what turns a stored LoginResult
     * into a success callback.
     */
    public void init(final Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // All four conditions must hold. For example, a profile change that arrives before
                // facebookCallback.onSuccess has set result falls to the else branch and is only
                // logged.
                if (mCallback != null && result != null && currentProfile != null && !isLoginCallbackSuccess) {
                    try {
                        // Set before building the user, so a later profile change, or a retry
                        // after an exception below, cannot report a second time.
                        isLoginCallbackSuccess = true;
                        OAuthUser facebookUser = new FacebookUser();
                        facebookUser.setShowName(currentProfile.getFirstName());
                        facebookUser.setUserId(currentProfile.getId());
                        facebookUser.setType(2);
                        // The token goes to the caller as a one-key JSON string, such as
                        // {"token":"abc"} for the access token abc.
                        facebookUser.setToken(new JSONObject().put("token", result.getAccessToken().getToken()).toString());
                        mCallback.onSuccess(facebookUser);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while building the user turns the success into a
                        // data-exception failure plus a monitor report.
                        mCallback.onFilure(Tools.getString(context, "gta_data_exception"));
                        MonitorData monitorData = new MonitorData.Builder("fb", "client", "channel")
                                .excCode("100133")
                                .excTitle("Facebook登录接口请求失败")
                                .excDesc("Facebook登录接口请求失败")
                                .excDetail("失败详情：" + e.getMessage())
                                .build();
                        MonitorUtils.getInstance().report(monitorData);
                    }
                } else {
                    if (!isLoginCallbackSuccess) {
                        GtaLog.d("Facebook login 失败，callback = " + mCallback + " ,result = " + result + " ,currentProfile = " + currentProfile);
                        Log.i("Facebook login ", "Facebook login 失败，callback = " + mCallback + " ,result = " + result + " ,currentProfile = " + currentProfile);
                    }
                }
            }
        };
    }

    /**
     * Resets result and the success flag so nothing from an earlier attempt can complete this one.
     * The context must be an Activity because it is cast at the end.
     */
    public void login(Context context, LoginThirdCallback callback) {
        this.mActivity = context;
        this.isLoginCallbackSuccess = false;
        this.result = null;
        this.mCallback = callback;
        callbackManager = CallbackManager.Factory.create();
        //register callback
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        // Logs out an existing session first, so each call goes through a fresh authorization.
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();
        //set permission
        LoginManager lm = LoginManager.getInstance();
        lm.setDefaultAudience(DefaultAudience.FRIENDS);
        lm.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        GameConfig config = SdkManager.getInstance().getConfig();
        List<String> list = null;
        // The user_friends permission is requested only when a config exists and its flag is set;
        // a missing config falls back to email and public_profile.
        if (config != null && config.getFacebook_user_friends_flag()) {
            list = Arrays.asList("email", "public_profile", "user_friends");
            Log.d("mastersdk-gta", "login: user_friends");
        } else {
            list = Arrays.asList("email", "public_profile");
            Log.d("mastersdk-gta", "login: no");
        }
        lm.logInWithReadPermissions((Activity) context, list);

    }

    /**
     * The host Activity must forward its results here; otherwise facebookCallback never fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only facebookCallback.onSuccess sets this, and login clears it, so it holds the successful
     * LoginResult of the current login.
     */
    private LoginResult result;

    /**
     * Handles the Facebook login outcome. onSuccess only stores the result and does not notify
     * mCallback; the profile tracker in init does that.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            result = loginResult;
            Log.d("FacebookManager", "onSuccess");
        }

        @Override
        public void onCancel() {
            // A cancel is reported to the caller as a login failure, then to the three-level
            // analytics events and both monitors.
            Log.d("FacebookManager", "onCancel");
            if (mCallback != null)
                mCallback.onFilure(Tools.getString(mActivity, "gta_login_failed"));
            else
                Log.i("Facebook login ", "失败，callback为空");
            GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
            GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", "Facebook授权登录返回cancel");
            GtaAnalysisUtils.getInstance().reportThird("UserCancel", "用户授权取消", "4.3.8", "Facebook授权登录返回cancel");
            GtaMonitorUtils.getInstance().reportMonitor("FacebookAuthFailed", "Facebook授权登录失败", -1, "用户授权取消");
            MonitorData monitorData = new MonitorData.Builder("fb", "client", "channel")
                    .excCode("100133")
                    .excThirdCode("100133")
                    .excTitle("FB登录授权失败")
                    .excDesc("FB登录授权失败，onCancel")
                    .excDetail("失败详情：用户授权取消")
                    .build();
            MonitorUtils.getInstance().report(monitorData);
        }

        @Override
        public void onError(FacebookException e) {
            if (mCallback != null) {
                mCallback.onFilure(Tools.getString(mActivity, "gta_network_error"));
                Log.d("FacebookManager", "onError" + e);
            } else
                Log.i("Facebook login ", "失败，callback为空");
            GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败", "4");
            GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败", "4.3", e.getMessage());
            GtaAnalysisUtils.getInstance().reportThird("FBLoginFailed", "到达Facebook授权登录失败页", "4.3.3", "Facebook授权登录失败：" + e);
            // The reported code is the exception's hash code, or -1 when no exception object is
            // given; the message falls back to a fixed text in the same case.
            int code;
            String errorMsg;
            if (e != null) {
                code = e.hashCode();
                errorMsg = e.getMessage();
            } else {
                code = -1;
                errorMsg = "Facebook授权登录失败";
            }
            GtaMonitorUtils.getInstance().reportMonitor("FacebookAuthFailed", "Facebook授权登录失败", code, errorMsg);
            MonitorData monitorData = new MonitorData.Builder("fb", "client", "channel")
                    .excCode("100133")
                    .excThirdCode(String.valueOf(code))
                    .excTitle("FB登录授权失败")
                    .excDesc("FB登录授权失败，code=" + code)
                    .excDetail("失败详情：" + errorMsg)
                    .build();
            MonitorUtils.getInstance().report(monitorData);
        }
    };

    /**
     * Logs out only when a current access token exists.
     */
    public void logout() {
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();
    }

    /**
     * Replaces the receiver without starting a login, so a pending login reports to the new
     * callback.
     */
    public void setLoginCallback(LoginThirdCallback callback) {
        this.mCallback = callback;
    }
}
