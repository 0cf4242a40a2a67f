/*
 * Hand-built enumeration of four ellipsis positions, each pairing an int value with a name. Each
 * private constructor call stores its constant in __values at its index, which equals its value.
 * The two convert methods scan that array to map an int or a name back to a constant.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import java.io.Serializable;

public final class UKEllipsis implements Serializable {
    public static final int _Default = 0;
    public static final int _Head = 3;
    public static final int _Middle = 2;
    public static final int _Tail = 1;
    /**
     * Must be initialized before the constants below, because static initializers run in textual
     * order and each constructor writes into this array.
     */
    private static UKEllipsis[] __values = new UKEllipsis[4];
    public static final UKEllipsis Default = new UKEllipsis(0, 0, "Default");
    private String __T = new String();
    private int __value;
    public static final UKEllipsis Head = new UKEllipsis(3, 3, "Head");
    public static final UKEllipsis Middle = new UKEllipsis(2, 2, "Middle");
    public static final UKEllipsis Tail = new UKEllipsis(1, 1, "Tail");

    private UKEllipsis(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan, so convert(2) returns Middle. An unmatched value fails the assert, or returns
     * null when assertions are off.
     */
    public static UKEllipsis convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public static UKEllipsis convert(String name) {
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
