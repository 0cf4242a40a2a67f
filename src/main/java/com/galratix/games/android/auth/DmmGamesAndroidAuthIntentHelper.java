package com.galratix.games.android.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

/**
 * A login method: the intent that starts it, and the reading of its activity result.
 */
public interface DmmGamesAndroidAuthIntentHelper {

    void init(Context context, DmmGamesSdkSetting setting);

    Intent getAuthStartIntent(Context thisActivity, Bundle params, boolean transparent);

    DmmGamesAndroidAuthError checkError(Context fragmentOrActivity, int resultCode, Intent data);

    DmmGamesAndroidAuthData handleActivityResult(Context fragmentOrActivity, int resultCode, Intent data) throws DmmGamesAndroidAuthFailedException;

    void logout();
}
