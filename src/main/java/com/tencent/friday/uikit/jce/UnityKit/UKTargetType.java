/*
 * Enum-style class: eleven fixed instances each pair a name with an int value and register
 * themselves in the static __values table as they are built. convert maps an int value or an exact
 * name back to its instance by a linear scan of that table. A miss reaches assert false, so it
 * throws only when assertions are enabled and otherwise returns null.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import java.io.Serializable;

public final class UKTargetType
    implements Serializable
{

    /**
     * i is the slot in __values and j the value reported by value(); every shown instance uses the
     * same number for both.
     */
    private UKTargetType(int i, int j, String s)
    {
        __T = new String();
        __value = 0;
        __T = s;
        __value = j;
        __values[i] = this;
    }

    /**
     * Example: convert(8) scans slots 0 through 8 and returns TableView; convert(11) finds no
     * match and falls through to the assert.
     */
    public static UKTargetType convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    /**
     * Matches against toString, which returns the name, using case-sensitive equals, so "Label"
     * finds Label but "label" does not.
     */
    public static UKTargetType convert(String s)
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
     * Int codes, each equal to value() of the instance with the matching name.
     */
    public static final int _Scene = 0;
    public static final int _Page = 1;
    public static final int _ViewGroup = 2;
    public static final int _Label = 3;
    public static final int _Button = 4;
    public static final int _ImageView = 5;
    public static final int _LoadingView = 6;
    public static final int _MapView = 7;
    public static final int _TableView = 8;
    public static final int _TextBox = 9;
    public static final int _CheckBox = 10;
    // Must be initialized before the constants below, whose constructors register into it.
    private static UKTargetType __values[] = new UKTargetType[11];
    public static final UKTargetType Scene = new UKTargetType(0, 0, "Scene");
    public static final UKTargetType Page = new UKTargetType(1, 1, "Page");
    public static final UKTargetType ViewGroup = new UKTargetType(2, 2, "ViewGroup");
    public static final UKTargetType Label = new UKTargetType(3, 3, "Label");
    public static final UKTargetType Button = new UKTargetType(4, 4, "Button");
    public static final UKTargetType ImageView = new UKTargetType(5, 5, "ImageView");
    public static final UKTargetType LoadingView = new UKTargetType(6, 6, "LoadingView");
    public static final UKTargetType MapView = new UKTargetType(7, 7, "MapView");
    public static final UKTargetType TableView = new UKTargetType(8, 8, "TableView");
    public static final UKTargetType TextBox = new UKTargetType(9, 9, "TextBox");
    public static final UKTargetType CheckBox = new UKTargetType(10, 10, "CheckBox");
    private String __T;
    private int __value;

}
