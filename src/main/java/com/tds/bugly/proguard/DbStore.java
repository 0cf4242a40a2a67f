/*
 * Contract for saving one record and loading the records that match a key and value.
 */
package com.tds.bugly.proguard;

import java.util.List;

public interface DbStore {
    boolean saveToDB(DbRecord record);
    List<DbRecord> loadFromDB(String key, String value);
}
