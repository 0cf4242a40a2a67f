/*
 * Wraps the DMM auth library in a singleton whose mSdk is set only by init, and only when a
 * GameConfig exists and Tools.isShowDmmLogin is true. Until then, login and publishSession fail at
 * once through onFilure. A login runs in two steps: first the login screen, then issueSessionID,
 * whose result becomes a DmmUser passed to the caller's LoginThirdCallback. Every failure or
 * cancel in either step reaches that callback's onFilure with a message.
 */
package com.elvano.sdk.gtarcade.common.oauth.dmm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.galratix.android.lib.auth.AuthenticationListener;
import com.galratix.android.lib.auth.Config;
import com.galratix.android.lib.auth.DMMAuthSDK;
import com.galratix.android.lib.auth.listener.SessionEventCancelReason;
import com.galratix.android.lib.auth.listener.SessionEventListener;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;
import com.galratix.android.lib.auth.model.SessionID;

import org.json.JSONObject;

/**
 * DMM sign-in through the DMM auth library: the login screen gives an access token, then a
 * session id is issued and handed on as a DmmUser whose token is {"session_id": ...}. The game's
 * DMM client settings come from GameConfig; the login returns to SdkActivity.
 */
public class DmmManager {
    private static DmmManager sInstance;
    /**
     * mSdk is null until init succeeds. isLoggedIn, login, publishSession and logout all check it.
     */
    private DMMAuthSDK mSdk;

    public static synchronized DmmManager getInstance() {
        if (sInstance == null) {
            sInstance = new DmmManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        GameConfig config = SdkManager.getInstance().getConfig();
        // When there is no config or DMM login is hidden, the library is never set up, so later
        // login calls report "dmm not initialized".
        if (config == null || !Tools.isShowDmmLogin()) {
            GtaLog.d("DmmManager init: dmm login not shown");
            return;
        }
        // Library-wide setup must come before the instance is created. The client id, secret and
        // redirect URL come from GameConfig, and SdkActivity is named as the activity the login
        // returns to.
        DMMAuthSDK.init(new Config(config.getDmmAuthenticationClientId(), config.getDmmAuthenticationClientSecret(),
                config.getDmmRedirectURL(), context.getPackageName(), SdkActivity.class.getName()));
        // Uses the application context, so the instance does not hold on to the calling activity.
        mSdk = new DMMAuthSDK(context.getApplicationContext());
    }

    public boolean isLoggedIn() {
        return mSdk != null && mSdk.isAuthorized();
    }

    public void login(final Activity activity, final LoginThirdCallback callback) {
        if (mSdk == null) {
            callback.onFilure("dmm not initialized");
            return;
        }
        mSdk.launchLoginScreen(false, new AuthenticationListener() {
            @Override
            public void onSuccess(String accessToken) {
                // The access token itself is not used. A session id is issued next, and only that
                // session id goes into the user's token.
                publishSession(activity, callback);
            }

            @Override
            public void onFailure(HttpError error) {
                callback.onFilure("dmm login failed: " + error.getStatus());
            }

            @Override
            public void onCancel(TokenEventCancelReason reason) {
                callback.onFilure("dmm login cancelled: " + reason);
            }
        });
    }

    /**
     * Can be called on its own when the user is already authorized; the activity parameter is not
     * used.
     */
    public void publishSession(Activity activity, final LoginThirdCallback callback) {
        if (mSdk == null) {
            callback.onFilure("dmm not initialized");
            return;
        }
        mSdk.issueSessionID(new SessionEventListener() {
            @Override
            public void onStartSession() {
            }

            @Override
            public void onCompleteSession(SessionID result) {
                try {
                    DmmUser user = new DmmUser();
                    user.setUserId(mSdk.getUserId());
                    // The token is the JSON text {"session_id": value}, for example
                    // {"session_id":"abc"}. The user id comes from the library's current account.
                    user.setToken(new JSONObject().put("session_id", result.getValue()).toString());
                    callback.onSuccess(user);
                } catch (Exception e) {
                    callback.onFilure("dmm session failed");
                }
            }

            @Override
            public void onFailedSession(HttpError error) {
                callback.onFilure("dmm session failed: " + error.getStatus());
            }

            @Override
            public void onCancelSessions(SessionEventCancelReason reason) {
                callback.onFilure("dmm session cancelled: " + reason);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the DMM login screen reports through its listener, not through activity results
    }

    /**
     * Does nothing if init never set up the library.
     */
    public void logout() {
        if (mSdk != null) {
            mSdk.logout();
        }
    }
}
