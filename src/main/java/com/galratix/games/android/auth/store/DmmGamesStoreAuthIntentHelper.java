/*
 * Turns a games-store login into this SDK's auth flow: getAuthStartIntent builds the intent that
 * opens the store's login screen, and when that activity returns, handleActivityResult reads the
 * ID, token and auth-type extras from the result intent into a DmmGamesAndroidAuthData, or throws
 * DmmGamesAndroidAuthFailedException on cancel. init and checkError do nothing, and logout always
 * throws.
 */
package com.galratix.games.android.auth.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galratix.games.android.auth.DmmGamesAndroidAuthData;
import com.galratix.games.android.auth.DmmGamesAndroidAuthError;
import com.galratix.games.android.auth.DmmGamesAndroidAuthFailedException;
import com.galratix.games.android.auth.DmmGamesAndroidAuthIntentHelper;
import com.galratix.games.android.util.store.DmmGamesAndroidStoreUtil;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

/**
 * DMMゲームストアのログイン機能を利用したDmmGamesAndroidAuthIntentHelper実装クラス
 *
 * <p>注：logout()は利用できないため、呼び出すとUnsupportedOperationExceptionを投げる。</p>
 */
public class DmmGamesStoreAuthIntentHelper implements DmmGamesAndroidAuthIntentHelper {
    /**
     * Auth type reported when the store's result has no authType extra; see getAuthType.
     */
    private static String AUTH_TYPE_STORE = "store";

    /**
     * 戻り値にExploitIdが含まれる
     */
    public static final String RESULT_KEY_EXPLOIT_ID = "exploitIdFromPortalApp";
    /**
     * 戻り値にSecureIdが含まれる
     */
    public static final String RESULT_KEY_SECURE_ID = "secureIdFromPortalApp";
    /**
     * 戻り値にErrorMessageが含まれる
     */
    public static final String RESULT_KEY_ERROR_MESSAGE = "loginErrorMessageFromPortalApp";
    /**
     * 戻り値にOpenIdが含まれる
     */
    public static final String RESULT_KEY_OPEN_ID = "com.galratix.app.store.dmmOpenId";
    /**
     * 戻り値にAccessTokenが含まれる
     */
    public static final String RESULT_KEY_ACCESS_TOKEN = "com.galratix.app.store.dmmAccessToken";
    /**
     * 戻り値にAuthTypeが含まれる
     */
    public static final String RESULT_KEY_AUTH_TYPE = "authType";

    @Override
    public void init(Context context, DmmGamesSdkSetting setting) {
        // 何もしない
    }

    @Override
    public Intent getAuthStartIntent(Context thisActivity, Bundle params, boolean transparent) {
        // The flag is inverted before it is passed on, so a transparent request passes false to
        // the store helper and a non-transparent one passes true.
        return DmmGamesAndroidStoreUtil.getGamesStoreAuthIntent(thisActivity, params, !transparent);
    }

    @Override
    public DmmGamesAndroidAuthError checkError(Context fragmentOrActivity, int resultCode, Intent data) {
        // Always null, so a caller that checks for an error first never gets one here; failures
        // surface only from handleActivityResult.
        return null;
    }

    @Override
    public DmmGamesAndroidAuthData handleActivityResult(Context fragmentOrActivity, int resultCode, Intent data) throws DmmGamesAndroidAuthFailedException {
        if (fragmentOrActivity == null) {
            throw new IllegalArgumentException();
        }
        // A null intent is accepted only with RESULT_CANCELED, because the success branch reads
        // every value from it.
        if (data == null && resultCode != Activity.RESULT_CANCELED) {
            throw new IllegalArgumentException();
        }
        // Any code other than RESULT_CANCELED counts as success, including codes other than
        // RESULT_OK; extras missing from the intent end up as null fields of the auth data.
        if (resultCode != Activity.RESULT_CANCELED) {
            // 成功時の処理
            String exploitId = data.getStringExtra(RESULT_KEY_EXPLOIT_ID);
            String secureId = data.getStringExtra(RESULT_KEY_SECURE_ID);
            String openId = data.getStringExtra(RESULT_KEY_OPEN_ID);
            String accessToken = data.getStringExtra(RESULT_KEY_ACCESS_TOKEN);
            String authType = getAuthType(data.getStringExtra(RESULT_KEY_AUTH_TYPE));
            return new DmmGamesAndroidAuthData(exploitId, secureId, openId, accessToken, authType);
        } else {
            // 失敗時の処理
            String message = data == null ? null : data.getStringExtra(RESULT_KEY_ERROR_MESSAGE);
            // The message is null when the cancelled result had no intent or no error-message
            // extra.
            throw new DmmGamesAndroidAuthFailedException(message);
        }
    }

    protected String getAuthType(String authTypeFromStore) {
        if (authTypeFromStore != null) {
            return authTypeFromStore;
        }
        // from store auth
        return AUTH_TYPE_STORE;
    }

    @Override
    public void logout() {
        throw new UnsupportedOperationException("Logout function is not available.");
    }
}
