/*
 * Keeps SDK account records as files on external storage. The guest account is stored as JSON in
 * one of two folders, chosen by a newLocation flag, and a list of gtarcade account names is kept
 * in the new folder only. The guest password is encrypted with AES-GCM before writing and
 * decrypted on reading. The key is hashed from the device's Android id, and a fresh random nonce
 * is stored in front of each ciphertext. The name list is read whole, changed in a LinkedHashSet
 * and written back whole, so names keep their order and duplicates collapse.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;

import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account records on shared storage, so they outlive a reinstall: the guest account (JSON) in
 * the old folder ".gtarcade" and the new folder "Android/.gtarcade", and the names of gtarcade
 * accounts (one a line). The guest's password is sealed with AES-GCM under a key made from this
 * app's Android id, which other apps are not given and which outlives a reinstall.
 */
public class SDCardUtils {
    private static final String GUEST = "guest";
    private static final String GTA_ACCOUNTS = "gta_accounts";
    private static final int IV_LENGTH = 12;
    /**
     * The GCM nonce is 12 bytes and the authentication tag 128 bits; seal and open must use the
     * same values.
     */
    private static final int TAG_BITS = 128;

    private static File dir(boolean newLocation) {
        return new File(Environment.getExternalStorageDirectory(), newLocation ? "Android/.gtarcade" : ".gtarcade");
    }

    private static String read(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // Sizes one buffer from the file length. Only the bytes actually read are decoded, and
            // Math.max turns the -1 of an empty file into an empty string.
            byte[] buffer = new byte[(int) file.length()];
            int n = in.read(buffer);
            return new String(buffer, 0, Math.max(n, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean write(File file, String text) {
        // Creates the folder first; any failure to open or write is logged and reported as false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            GtaLog.d("SDCardUtils: " + e);
            return false;
        }
    }

    private static Cipher cipher(Context context, int mode, byte[] iv) throws Exception {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The AES key is the SHA-256 of the Android id text, so it is 32 bytes and gives AES-256.
        // The same id always yields the same key, which is what lets open read back what seal
        // wrote.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return cipher;
    }

    private static String seal(Context context, String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each seal gets a fresh random nonce, stored in front of the ciphertext because open
            // needs it.
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(context, Cipher.ENCRYPT_MODE, iv).doFinal(password.getBytes(StandardCharsets.UTF_8));
            // The layout is 12 nonce bytes, then the ciphertext with its 16-byte tag. For example,
            // an 8-byte password gives 12 + 8 + 16 = 36 bytes, which is 48 Base64 characters.
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            GtaLog.d("SDCardUtils: " + e);
            return null;
        }
    }

    /**
     * A password that does not open as sealed was saved plain by an earlier version and is read as
     * it is.
     */
    private static String open(Context context, String password) {
        try {
            byte[] in = Base64.decode(password, Base64.NO_WRAP);
            byte[] iv = new byte[IV_LENGTH];
            System.arraycopy(in, 0, iv, 0, IV_LENGTH);
            // Decrypts everything after the nonce. A wrong key, a changed byte or text too short
            // to hold a nonce throws, and the catch then returns the stored text as it is; a null
            // password comes back null.
            return new String(cipher(context, Cipher.DECRYPT_MODE, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return password;
        }
    }

    private static Account guest(Context context, boolean newLocation) {
        String text = read(new File(dir(newLocation), GUEST));
        // A missing or empty file gives no account.
        Account account = text == null || text.isEmpty() ? null : JsonUtils.parseObject(text, Account.class);
        if (account != null) {
            account.setPassword(open(context, account.getPassword()));
        }
        return account;
    }

    public static Account getGuestAccount(Context context) {
        return guest(context, false);
    }

    public static Account getNewGuestAccount(Context context) {
        return guest(context, true);
    }

    public static void saveGuestUser(Context context, User user) {
        saveGuestUser(context, user, true);
    }

    public static void saveGuestUser(Context context, User user, boolean newLocation) {
        Account account = new Account();
        account.setUsername(user.getUsername());
        account.setPassword(seal(context, user.getPassword()));
        account.setUuid(user.getUuid());
        // Overwrites any guest already in that folder. If sealing failed, the password is written
        // as null, and a write failure is only logged.
        write(new File(dir(newLocation), GUEST), JsonUtils.toJSONString(account));
    }

    public static void deleteGuest(Context context) {
        // The result of delete is ignored, so a missing file is not an error here.
        new File(dir(false), GUEST).delete();
    }

    public static void deleteGuestNew(Context context) {
        new File(dir(true), GUEST).delete();
    }

    private static Set<String> gtaNames() {
        Set<String> names = new LinkedHashSet<String>();
        String text = read(new File(dir(true), GTA_ACCOUNTS));
        if (text != null) {
            // Reads one name per line. Blank lines are skipped, and a repeated name is kept once,
            // in first-seen order.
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
            // Only the name and type 1 are filled in; the list holds no passwords.
            account.setType(1);
            accounts.add(account);
        }
        return accounts;
    }

    public static boolean saveGtaAccount(Context context, String username) {
        Set<String> names = gtaNames();
        // Adding a name that is already listed changes nothing but still rewrites the file.
        names.add(username);
        return write(new File(dir(true), GTA_ACCOUNTS), String.join("\n", names));
    }

    public static void deleteGtaAccount(Context context, String username) {
        Set<String> names = gtaNames();
        names.remove(username);
        // Rewrites the file even when the name was not listed.
        write(new File(dir(true), GTA_ACCOUNTS), String.join("\n", names));
    }
}
