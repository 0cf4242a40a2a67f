/*
 * Runs Google sign-in for the SDK and turns the result into a GoogleUser. login builds a sign-in
 * client that asks for a server auth code and the email, stores the callback and starts the
 * sign-in screen. The host activity must then pass its onActivityResult through here. There the
 * request code is matched and the stored callback gets either the user or a failure. logout signs
 * out the client built by the last login.
 */
package com.elvano.sdk.gtarcade.common.oauth.google;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

/**
 * Google sign-in: asks for a server auth code (client id: the string resource "server_client_id")
 * and delivers a GoogleUser whose token is {"code": ...}.
 */
public class GooglePlusManager {
    /**
     * Request code that ties the result reaching onActivityResult to the intent started by login.
     */
    private static final int RC_SIGN_IN = 9001;
    private static GooglePlusManager sInstance;
    private GoogleSignInClient mClient;
    private LoginThirdCallback mCallback;

    public static synchronized GooglePlusManager getInstance() {
        if (sInstance == null) {
            sInstance = new GooglePlusManager();
        }
        return sInstance;
    }

    public void login(Activity activity, LoginThirdCallback callback) {
        // Stored before sign-in starts, since the outcome arrives later through onActivityResult;
        // each login replaces the previous callback.
        mCallback = callback;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(activity.getString(Tools.getId(activity, "server_client_id", "string")))
                .requestEmail()
                .build();
        mClient = GoogleSignIn.getClient(activity, options);
        activity.startActivityForResult(mClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests, and results that arrive before any login, are ignored here.
        if (requestCode != RC_SIGN_IN || mCallback == null) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            GtaLog.i("google sign in failed: " + task.getException());
            mCallback.onFilure("google sign in failed");
            return;
        }
        // getResult or building the JSON can throw; such a failure reaches the callback the same
        // way as a failed task.
        try {
            GoogleSignInAccount account = task.getResult();
            GoogleUser user = new GoogleUser();
            user.setUserId(account.getId());
            user.setShowName(account.getDisplayName());
            user.setToken(new JSONObject().put("code", account.getServerAuthCode()).toString());
            mCallback.onSuccess(user);
        } catch (Exception e) {
            mCallback.onFilure("google sign in failed");
        }
    }

    public void logout() {
        // Before any login there is no client, so logout does nothing.
        if (mClient != null) {
            mClient.signOut();
        }
    }
}
