/*
 * Gives the app a stable random identifier for logging: getUserIdForLog returns the UUID stored in
 * private shared preferences, and on first use generates one and saves it so later calls return
 * the same value.
 */
package com.galratix.games.android.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DmmGamesLogUserId {

    private static final String PREFERENCE_NAME = DmmGamesLogUserId.class.getName() + ".uuid";
    private static final String PREFERENCE_KEY_UUID = "UUID";

    private DmmGamesLogUserId() {
        // DO NOTHING.
    }

    @SuppressWarnings("WeakerAccess")
    public static String getUserIdForLog(Context thisActivity) {
        String uuid = getSavedUUID(thisActivity);
        // Also null when no context was given; in that case a fresh UUID is returned on every
        // call, because saveUUID skips saving without a context.
        if (uuid == null) {
            uuid = generateUUID();
            saveUUID(thisActivity, uuid);
        }
        return uuid;
    }

    private static String getSavedUUID(Context thisActivity) {
        if (thisActivity == null) {
            return null;
        }
        SharedPreferences sp = thisActivity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return null;
        }
        return sp.getString(PREFERENCE_KEY_UUID, null);
    }

    private static void saveUUID(Context thisActivity, String uuid) {
        if (thisActivity == null || uuid == null) {
            return;
        }
        SharedPreferences sp = thisActivity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return;
        }
        // apply() updates the in-memory value at once and writes to disk asynchronously.
        editor.putString(PREFERENCE_KEY_UUID, uuid).apply();
    }

    private static String generateUUID() {
        return UUID.randomUUID().toString();
    }

}
