// Stand-in for the Facebook callback manager (see FacebookSdk): an activity result ends the
// pending login with the current access token (success) or none (cancel); a dialog's result goes to
// the handler that the dialog registered under its request code.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class CallbackManager {
    FacebookCallback<LoginResult> callback;
    private final Map<Integer, BiConsumer<Integer, Intent>> dialogHandlers = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void registerDialogHandler(int requestCode, BiConsumer<Integer, Intent> handler) {
        dialogHandlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> dialog = dialogHandlers.get(requestCode);
        if (dialog != null) {
            dialog.accept(resultCode, data);
            return true;
        }
        if (callback == null) return false;
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) callback.onSuccess(new LoginResult(token));
        else callback.onCancel();
        return true;
    }
}
