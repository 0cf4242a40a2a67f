/*
 * Encrypts strings and decrypts bytes with AES/ECB/PKCS7Padding, using a 16-byte key that
 * deriveKey folds from the UTF-8 bytes of a text key. In both directions a null key or any
 * exception gives an empty byte array instead of being thrown.
 */
package com.jalnovel.oversea.httpdns;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static byte[] encrypt(String data, String key) {
        if (key == null) {
            return new byte[]{};
        }

        byte[] encrypted = null;
        try {
            // A key shorter than 16 UTF-8 bytes, or null data, throws inside this try, and the
            // catch turns that into an empty result.
            byte[] shaKey = deriveKey(key.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(shaKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }

        if (encrypted == null) {
            return new byte[]{};
        }
        return encrypted;
    }

    /**
     * Reverses encrypt when given the same text key. Input that fails to decrypt, for example
     * because of bad padding or a length that is not a multiple of 16, ends in the catch as an
     * empty array.
     */
    public static byte[] decrypt(byte[] encrypted, String key) {
        if (key == null) {
            return new byte[]{};
        }

        byte[] originalBytes = null;
        try {
            byte[] shaKey = deriveKey(key.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(shaKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            originalBytes = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }

        if (originalBytes == null) {
            return new byte[]{};
        }
        return originalBytes;
    }

    // 将key的剩余字节按16字节循环异或到前16字节上
    public static byte[] deriveKey(byte[] key) {
        byte[] derivedKey = new byte[16];

        // The first 16 key bytes are copied unchanged; arraycopy throws for keys shorter than 16
        // bytes.
        System.arraycopy(key, 0, derivedKey, 0, 16);

        // For example, with a 20-byte key, bytes 16 to 19 are XORed onto derived bytes 0 to 3, and
        // derived bytes 4 to 15 stay copies of the original key.
        for (int i = 16; i < key.length - 1; ) {
            for (int j = 0; j < 16 && i < key.length; j++, i++) {
                derivedKey[j] ^= key[i];
            }
        }
        return derivedKey;
    }
}
