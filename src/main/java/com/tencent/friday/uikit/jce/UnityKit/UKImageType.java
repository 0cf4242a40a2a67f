/*
 * Hand-built enumeration of three image kinds, each pairing an int value with a name. Each
 * constructor call stores its constant in __values at its index, which equals its value. The
 * convert methods scan that array, so convert(1) returns PNG and convert("JPG") returns JPG.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import java.io.Serializable;

public final class UKImageType implements Serializable {
    public static final int _Default = 0;
    public static final int _JPG = 2;
    public static final int _PNG = 1;
    /**
     * Must be initialized before the constants below, since static initializers run in textual
     * order and each constructor writes into this array. An unmatched convert input fails the
     * assert, or yields null when assertions are off.
     */
    private static UKImageType[] __values = new UKImageType[3];
    public static final UKImageType Default = new UKImageType(0, 0, "Default");
    public static final UKImageType JPG = new UKImageType(2, 2, "JPG");
    public static final UKImageType PNG = new UKImageType(1, 1, "PNG");
    private String __T = new String();
    private int __value;

    private UKImageType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static UKImageType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public static UKImageType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
