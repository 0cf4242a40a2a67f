package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences: the default store "yz_grarcade_config" (2-argument forms) and named
 * stores (forms with a file name). Missing values read as "" / 0 / false; getInt of a named store
 * reads -1.
 */
public class PreferenceTools {
    private static final String CONFIG = "yz_grarcade_config";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context, CONFIG).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context, CONFIG).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context, CONFIG).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context, CONFIG).edit().putInt(key, value).apply();
    }

    /**
     * Clears the default store (the session), keeping the game's language and the cached server
     * config, which belong to no session.
     */
    public static void clear(Context context) {
        SharedPreferences prefs = prefs(context, CONFIG);
        String language = prefs.getString("language_dir", null);
        String config = prefs.getString("gtarcade_config", null);
        prefs.edit().clear().putString("language_dir", language).putString("gtarcade_config", config).apply();
    }

    public static String getSaveString(Context context, String file, String key) {
        return prefs(context, file).getString(key, "");
    }

    public static void createSaveString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    public static void createSaveBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String file, String key) {
        return prefs(context, file).getInt(key, -1);
    }

    public static void createSaveInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }
}
