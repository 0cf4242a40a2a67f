package com.elvano.sdk.gtarcade.common.oauth.dmm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

/**
 * DMM sign-in. The DMM auth library (com.galratix.android.lib.auth) is not in the build yet, so
 * for now nobody is signed in with DMM and a sign-in fails.
 */
public class DmmManager {
    private static DmmManager sInstance;

    public static synchronized DmmManager getInstance() {
        if (sInstance == null) {
            sInstance = new DmmManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        GtaLog.d("DmmManager init");
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void login(Activity activity, LoginThirdCallback callback) {
        callback.onFilure("dmm sign-in not available");
    }

    public void publishSession(Activity activity, LoginThirdCallback callback) {
        callback.onFilure("dmm sign-in not available");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void logout() {
    }
}
