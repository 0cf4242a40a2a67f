/*
 * Opens the SDK database through DbUtils at version 4 and adds missing columns to the Account
 * table when an older version is upgraded. getInstance returns a lazily created shared helper.
 * getDbUtils builds a new DbUtils on each call and also keeps it in a static field.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

public class DbHelper {
    private static DbHelper mInstance;
    private static DbUtils mDbUtils;

    public static synchronized DbHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DbHelper();
        }

        return mInstance;
    }

    public DbUtils getDbUtils(Context context) {

        // On upgrade, each oldVersion branch adds the columns introduced after that version. For
        // example, oldVersion 2 adds childrenAccount and historyUserName, while oldVersion 3 adds
        // only historyUserName; version 4 or higher adds nothing.
        mDbUtils = DbUtils.create(context, "yz_grarcade.db", 4, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                if (db != null) {
                    // If one ALTER throws, the rest of that branch is skipped and the error is
                    // only printed; the log line below runs in every case, even when db is null.
                    try {
                        if (oldVersion == 1) {
                            db.execNonQuery("alter table Account add column sessionid String");
                            db.execNonQuery("alter table Account add column sessionkey String");
                            db.execNonQuery("alter table Account add column childrenAccount String");
                            db.execNonQuery("alter table Account add column historyUserName String");
                        } else if (oldVersion == 2) {
                            db.execNonQuery("alter table Account add column childrenAccount String");
                            db.execNonQuery("alter table Account add column historyUserName String");
                        } else if (oldVersion == 3) {
                            db.execNonQuery("alter table Account add column historyUserName String");
                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

                GtaLog.debugLog("DbUtils: " + db + " ,oldVersion: " + oldVersion + " ,newVersion: " + newVersion);
            }
        });

        return mDbUtils;
    }
}
