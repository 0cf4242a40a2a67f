/*
 * Robolectric tests of the account database that DbHelper opens: Account rows are saved, updated,
 * ordered, counted, matched and deleted through its DbUtils, and a version-1 file with older
 * Account columns is upgraded to version 4 on first open while keeping its rows.
 */
package com.elvano.sdk.gtarcade.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.sdk.gtarcade.module.base.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Account account(String uuid, int type, long loginTime) {
        Account account = new Account();
        account.setUuid(uuid);
        account.setUsername(uuid + "@mail.example");
        account.setType(type);
        account.setLoginTime(loginTime);
        return account;
    }

    @Test
    public void accountsAreSavedAndListedNewestFirst() throws Exception {
        // saveOrUpdate on an object already saved updates its row: first is saved again after its
        // session and login time change, and the count stays at 3.
        DbUtils db = DbHelper.getInstance().getDbUtils(context);
        Account first = account("u1", 1, 5);
        db.saveOrUpdate(first);
        db.saveOrUpdate(account("u2", 0, 9));
        // A uuid holding a quote and SQL text must be stored and matched as plain text; the later
        // queries show the table still exists and the value is found unchanged.
        db.saveOrUpdate(account("u3'; DROP TABLE Account; --", 1, 7));
        first.setSessionId("s1");
        first.setLoginTime(10);
        db.saveOrUpdate(first);

        // orderBy with true sorts descending, so the last inserted id, u3, comes first, and three
        // rows show the second save of first added none.
        List<Account> byId = db.findAll(Selector.from(Account.class).orderBy("id", true).limit(100));
        assertEquals(3, byId.size());
        assertEquals("u3'; DROP TABLE Account; --", byId.get(0).getUuid());
        // By login time descending, u1 with 10 beats u2 with 9 and u3 with 7, and it carries the
        // session id from its update.
        Account newest = db.findFirst(Selector.from(Account.class).orderBy("login_time", true));
        assertEquals("u1", newest.getUuid());
        assertEquals("s1", newest.getSessionId());
        assertEquals(3, db.count(Selector.from(Account.class).where("type", "=", 1).or("type", "=", 0)));
        Account byUuid = db.findFirst(Selector.from(Account.class).where("uuid", "=", "u3'; DROP TABLE Account; --"));
        assertEquals(7, byUuid.getLoginTime());

        // Deleting by type 0 removes u2 and deleting the object removes u1, leaving u3 alone.
        db.delete(Account.class, WhereBuilder.b("type", "=", 0));
        db.delete(first);
        assertEquals(1, db.count(Selector.from(Account.class)));
    }

    @Test
    public void anOlderDatabaseIsUpgradedToTheCurrentColumns() throws Exception {
        // The file is written at the path DbHelper opens, with an Account table lacking the
        // session, children-account and history-username columns, and marked version 1 so the next
        // open must upgrade it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("yz_grarcade.db").getPath(), null);
        old.execSQL("CREATE TABLE Account (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, username TEXT, password TEXT,"
                + " type INTEGER, login_time INTEGER, authToken TEXT, authUser TEXT)");
        old.execSQL("INSERT INTO Account (uuid, username, type, login_time) VALUES ('old', 'old@mail.example', 1, 3)");
        old.setVersion(1);
        old.close();

        DbUtils db = DbHelper.getInstance().getDbUtils(context);

        List<String> columns = new ArrayList<>();
        // Opened directly with flag 0 (read-write) to read the schema SQLite now holds; names are
        // lower-cased because SQLite keeps the case they were declared in.
        SQLiteDatabase check = SQLiteDatabase.openDatabase(context.getDatabasePath("yz_grarcade.db").getPath(), null, 0);
        Cursor cursor = check.rawQuery("PRAGMA table_info(Account)", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(1).toLowerCase());
        }
        cursor.close();
        // Version 4 and the four added columns show the upgrade ran through to the current
        // version.
        assertEquals(4, check.getVersion());
        check.close();
        assertTrue(columns.toString(), columns.containsAll(List.of("sessionid", "sessionkey", "childrenaccount", "historyusername")));
        // The row inserted before the upgrade is still found, and a value written to a new column
        // reads back; findFirst without an order works because it is the only row.
        Account old1 = db.findFirst(Selector.from(Account.class).where("uuid", "=", "old"));
        old1.setHistoryUserName("before@mail.example");
        db.update(old1);
        assertEquals("before@mail.example", ((Account) db.findFirst(Selector.from(Account.class))).getHistoryUserName());
    }
}
