/*
 * Static wrapper over one private SharedPreferences file named after the package, used here for
 * permission flags and denial timestamps. Until initialize receives a non-null activity, reads
 * return the given default and writes are ignored.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PlayerPrefs {

    private static SharedPreferences sharedPreferences;

    public static void initialize(Activity activity)
    {
        if (activity != null)
        {
            // A later call replaces the file reference; a null activity keeps the previous one.
            sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static int getInt(String key, int defValue)
    {
        if (sharedPreferences != null)
        {
            return sharedPreferences.getInt(key, defValue);
        }

        return defValue;
    }

    public static long getLong(String key, long defValue)
    {
        if (sharedPreferences != null)
        {
            return sharedPreferences.getLong(key, defValue);
        }

        return defValue;
    }

    public static void setInt(String key, int value)
    {
        if (sharedPreferences != null)
        {
            // commit writes synchronously, so the value is persisted by the time the call returns.
            SharedPreferences.Editor ed = sharedPreferences.edit();
            if (ed != null)
            {
                ed.putInt(key, value);
                ed.commit();
            }
        }
    }

    public static void setLong(String key, long value)
    {
        if (sharedPreferences != null)
        {
            SharedPreferences.Editor ed = sharedPreferences.edit();
            if (ed != null)
            {
                ed.putLong(key, value);
                ed.commit();
            }
        }
    }

    /**
     * Removing a key that is not stored leaves the file unchanged, so this is safe to call for a
     * permission that was never denied.
     */
    public static void deleteKey(String key)
    {
        if (sharedPreferences != null)
        {
            SharedPreferences.Editor ed = sharedPreferences.edit();
            if (ed != null)
            {
                ed.remove(key);
                ed.commit();
            }
        }
    }
}
