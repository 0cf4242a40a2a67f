package com.elvano.android.framework.crypt;

/** Base64 of the framework library. */
public class Base64 {

    /** Decodes standard Base64; malformed input throws IllegalArgumentException. */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
