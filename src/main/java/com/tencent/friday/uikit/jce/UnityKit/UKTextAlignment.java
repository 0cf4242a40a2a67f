/*
 * Enum-style class of ten fixed alignments, each holding a name and an int value and storing
 * itself in the static __values table during class initialization. convert looks an instance up by
 * value or by exact name with a linear scan. When nothing matches, assert false throws only if
 * assertions are enabled, and null is returned otherwise.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import java.io.Serializable;

public final class UKTextAlignment
    implements Serializable
{

    /**
     * Slot i and value j coincide for every instance shown, so __values[k].value() equals k for k
     * from 0 to 9.
     */
    private UKTextAlignment(int i, int j, String s)
    {
        __T = new String();
        __value = 0;
        __T = s;
        __value = j;
        __values[i] = this;
    }

    /**
     * Example: convert(5) checks slots 0 to 5 and returns Center; convert(-1) or convert(10)
     * matches nothing.
     */
    public static UKTextAlignment convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    /**
     * Compares exact names from toString, so "TopLeft" matches but "topleft" does not.
     */
    public static UKTextAlignment convert(String s)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(s))
                return __values[i];

        assert false;
        return null;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    /**
     * Plain int codes matching value() of the same-named instances, 0 through 9.
     */
    public static final int _Default = 0;
    public static final int _TopLeft = 1;
    public static final int _TopCenter = 2;
    public static final int _TopRight = 3;
    public static final int _CenterLeft = 4;
    public static final int _Center = 5;
    public static final int _CenterRight = 6;
    public static final int _BottomLeft = 7;
    public static final int _BottomCenter = 8;
    public static final int _BottomRight = 9;
    // Must be initialized before the constants below, whose constructors register into it.
    private static UKTextAlignment __values[] = new UKTextAlignment[10];
    public static final UKTextAlignment Default = new UKTextAlignment(0, 0, "Default");
    public static final UKTextAlignment TopLeft = new UKTextAlignment(1, 1, "TopLeft");
    public static final UKTextAlignment TopCenter = new UKTextAlignment(2, 2, "TopCenter");
    public static final UKTextAlignment TopRight = new UKTextAlignment(3, 3, "TopRight");
    public static final UKTextAlignment CenterLeft = new UKTextAlignment(4, 4, "CenterLeft");
    public static final UKTextAlignment Center = new UKTextAlignment(5, 5, "Center");
    public static final UKTextAlignment CenterRight = new UKTextAlignment(6, 6, "CenterRight");
    public static final UKTextAlignment BottomLeft = new UKTextAlignment(7, 7, "BottomLeft");
    public static final UKTextAlignment BottomCenter = new UKTextAlignment(8, 8, "BottomCenter");
    public static final UKTextAlignment BottomRight = new UKTextAlignment(9, 9, "BottomRight");
    private String __T;
    private int __value;

}
