package com.elvano.analysis.yzid;

import android.content.Context;

/**
 * The platform device id (yzid), kept in SharedPreferences yzid_sp_name / elvano_id by the
 * platform's sign-in. "" while there is none.
 */
public class YZIDManager {

    public static final String SP_NAME = "yzid_sp_name";
    public static final String KEY_YZID = "elvano_id";

    private static YZIDManager sYZIDManager;

    public static synchronized YZIDManager getInstance() {
        if (sYZIDManager == null) {
            sYZIDManager = new YZIDManager();
        }
        return sYZIDManager;
    }

    public String getYZID(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_YZID, "");
    }
}
