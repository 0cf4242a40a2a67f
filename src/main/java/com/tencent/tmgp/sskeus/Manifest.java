/*
 * Holds this package's custom permission name as a string constant.
 */
package com.tencent.tmgp.sskeus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.tencent.tmgp.sskeus.permission.C2D_MESSAGE";
    }
}
