package com.galratix.games.util;

import java.util.regex.Pattern;

public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Splits str at each delimiter; a null or empty str gives no pieces.
     */
    public static String[] toArrays(String str, String delimiter) {
        if (isEmpty(str)) {
            return new String[0];
        }
        return str.split(Pattern.quote(delimiter));
    }
}
