/*
 * Checks, under Robolectric, both directions of the store login. The helper turns the caller's
 * params into an intent addressed to the store app, and turns the store's result back into auth
 * data or an exception.
 */
package com.galratix.games.android.auth.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galratix.games.android.auth.DmmGamesAndroidAuthData;
import com.galratix.games.android.auth.DmmGamesAndroidAuthFailedException;
import com.galratix.games.android.util.store.DmmGamesAndroidStoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login through the games store app: the auth intent and the store's answer. */
@RunWith(RobolectricTestRunner.class)
public class DmmGamesStoreAuthIntentHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DmmGamesStoreAuthIntentHelper helper = new DmmGamesStoreAuthIntentHelper();

    @Test
    public void storeLoginIntentIsBuiltAndItsResultRead() throws Exception {
        Bundle params = new Bundle();
        params.putString("appId", "100001");
        // The assertion below reads the flag with a default of true, so it passes only if the
        // helper sets the show-login-screen extra explicitly to false when given true here.
        Intent intent = helper.getAuthStartIntent(context, params, true);
        assertEquals("com.galratix.app.store", intent.getPackage());
        assertEquals("100001", intent.getStringExtra("appId"));
        assertFalse(intent.getBooleanExtra(DmmGamesAndroidStoreUtil.EXTRA_SHOW_LOGIN_SCREEN, true));

        // A successful result carries four id extras; the exploit-id extra is read back as the
        // unique id.
        DmmGamesAndroidAuthData data = helper.handleActivityResult(context, Activity.RESULT_OK, new Intent()
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_EXPLOIT_ID, "u-1")
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_SECURE_ID, "s-1")
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_OPEN_ID, "o-1")
                .putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_ACCESS_TOKEN, "t-1"));
        assertEquals("u-1", data.getUniqueId());
        assertEquals("s-1", data.getSecureId());
        assertEquals("o-1", data.getOpenId());
        assertEquals("t-1", data.getAccessToken());
        // Data built by this helper is tagged with the auth type "store".
        assertEquals("store", data.getAuthType());

        // A cancelled result with an error message must throw; fail() is reached only if nothing
        // is thrown, and the exception keeps the store's message.
        try {
            helper.handleActivityResult(context, Activity.RESULT_CANCELED,
                    new Intent().putExtra(DmmGamesStoreAuthIntentHelper.RESULT_KEY_ERROR_MESSAGE, "refused"));
            fail();
        } catch (DmmGamesAndroidAuthFailedException e) {
            assertEquals("refused", e.getMessage());
        }
    }
}
