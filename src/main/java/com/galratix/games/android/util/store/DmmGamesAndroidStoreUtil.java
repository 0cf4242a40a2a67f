package com.galratix.games.android.util.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The games store app (another app on the device).
 */
public class DmmGamesAndroidStoreUtil {

    public static final String STORE_PACKAGE_NAME = "com.galratix.app.store";
    public static final String ACTION_AUTH = STORE_PACKAGE_NAME + ".action.AUTH";
    public static final String EXTRA_SHOW_LOGIN_SCREEN = STORE_PACKAGE_NAME + ".showLoginScreen";

    private DmmGamesAndroidStoreUtil() {
    }

    /**
     * The store's login for a result: the caller's params, and whether the store shows its own
     * screen (false when the caller wants it transparent).
     */
    public static Intent getGamesStoreAuthIntent(Context context, Bundle params, boolean showLoginScreen) {
        Intent intent = new Intent(ACTION_AUTH).setPackage(STORE_PACKAGE_NAME);
        if (params != null) {
            intent.putExtras(params);
        }
        return intent.putExtra(EXTRA_SHOW_LOGIN_SCREEN, showLoginScreen);
    }
}
