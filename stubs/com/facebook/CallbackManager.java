// Stand-in for the Facebook callback manager (see FacebookSdk): an activity result ends the
// pending login with the current access token (success) or none (cancel).
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {
    FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) return false;
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) callback.onSuccess(new LoginResult(token));
        else callback.onCancel();
        return true;
    }
}
