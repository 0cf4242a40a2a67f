/*
 * Models a closed set of three callback kinds, each pairing an int code with a name; each
 * constructor registers its constant in a shared array that both convert methods search.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import java.io.Serializable;

public final class UKCallbackType implements Serializable {
    private String __T = new String();
    private int __value;
    /**
     * Declared above the constants because static fields initialize in text order and each
     * constructor stores into this array; its length of 3 must grow with any added constant, or
     * the constructor will index past the end.
     */
    private static UKCallbackType[] __values = new UKCallbackType[3];
    public static final int _Clicked = 0;
    public static final UKCallbackType Clicked = new UKCallbackType(0, 0, "Clicked");
    public static final int _ValueChanged = 1;
    public static final UKCallbackType ValueChanged = new UKCallbackType(1, 1, "ValueChanged");
    public static final int _ScreenShot = 2;
    public static final UKCallbackType ScreenShot = new UKCallbackType(2, 2, "ScreenShot");

    public static UKCallbackType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        // With no match, fails here when assertions are enabled and otherwise returns null, e.g.
        // convert(5).
        assert false;
        return null;
    }

    public static UKCallbackType convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        // The name match is exact and case-sensitive: convert("ScreenShot") finds the constant,
        // convert("screenshot") does not.
        assert false;
        return null;
    }

    private UKCallbackType(int index, int val, String s) {
        this.__T = s;
        this.__value = val;
        __values[index] = this;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
