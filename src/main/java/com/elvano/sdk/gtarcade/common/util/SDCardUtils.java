package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.os.Environment;

import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Account records on shared storage, so they outlive a reinstall: the guest account (JSON) in
 * the old folder ".gtarcade" and the new folder "Android/.gtarcade", and the names of gtarcade
 * accounts (one a line).
 */
public class SDCardUtils {
    private static final String GUEST = "guest";
    private static final String GTA_ACCOUNTS = "gta_accounts";

    private static File dir(boolean newLocation) {
        return new File(Environment.getExternalStorageDirectory(), newLocation ? "Android/.gtarcade" : ".gtarcade");
    }

    private static String read(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int n = in.read(buffer);
            return new String(buffer, 0, Math.max(n, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean write(File file, String text) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            GtaLog.d("SDCardUtils: " + e);
            return false;
        }
    }

    private static Account guest(boolean newLocation) {
        String text = read(new File(dir(newLocation), GUEST));
        return text == null || text.isEmpty() ? null : JsonUtils.parseObject(text, Account.class);
    }

    public static Account getGuestAccount(Context context) {
        return guest(false);
    }

    public static Account getNewGuestAccount(Context context) {
        return guest(true);
    }

    public static void saveGuestUser(Context context, User user) {
        saveGuestUser(context, user, true);
    }

    public static void saveGuestUser(Context context, User user, boolean newLocation) {
        Account account = new Account();
        account.setUsername(user.getUsername());
        account.setPassword(user.getPassword());
        account.setUuid(user.getUuid());
        write(new File(dir(newLocation), GUEST), JsonUtils.toJSONString(account));
    }

    public static void deleteGuest(Context context) {
        new File(dir(false), GUEST).delete();
    }

    public static void deleteGuestNew(Context context) {
        new File(dir(true), GUEST).delete();
    }

    private static Set<String> gtaNames() {
        Set<String> names = new LinkedHashSet<String>();
        String text = read(new File(dir(true), GTA_ACCOUNTS));
        if (text != null) {
            for (String name : text.split("\n")) {
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    public static List<Account> getGtaAccount(Context context) {
        List<Account> accounts = new ArrayList<Account>();
        for (String name : gtaNames()) {
            Account account = new Account();
            account.setUsername(name);
            account.setType(1);
            accounts.add(account);
        }
        return accounts;
    }

    public static boolean saveGtaAccount(Context context, String username) {
        Set<String> names = gtaNames();
        names.add(username);
        return write(new File(dir(true), GTA_ACCOUNTS), String.join("\n", names));
    }

    public static void deleteGtaAccount(Context context, String username) {
        Set<String> names = gtaNames();
        names.remove(username);
        write(new File(dir(true), GTA_ACCOUNTS), String.join("\n", names));
    }
}
