// Stand-in for the JCE serialisation library (no reachable registry serves it): field comparison
// for the structs' equals. Null-safe, and byte arrays compare by content.
package com.qq.taf.jce;

import java.util.Arrays;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a == null ? b == null : a.equals(b);
    }
}
