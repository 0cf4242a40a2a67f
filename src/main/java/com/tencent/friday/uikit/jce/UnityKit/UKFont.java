/*
 * Describes a font as a JCE struct holding a size and a name, both nested structs that may be
 * null. writeTo emits fontSize at tag 0 and fontName at tag 1 only when they are non-null.
 * readFrom reads both tags as optional, using the static cache_ instances as type templates, so a
 * partly filled font still round-trips. equals compares both fields through JceUtil.equals, and
 * hashCode returns a constant.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKFont extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and used only in readFrom, as templates that tell the stream which
     * struct type to build for each tag.
     */
    static UKInt cache_fontSize = new UKInt();
    static UKString cache_fontName = new UKString();
    public UKInt fontSize = null;
    public UKString fontName = null;

    public String className() {
        return "UnityKit.UKFont";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKFont";
    }

    public UKFont() {
    }

    public UKFont(UKInt fontSize, UKString fontName) {
        this.fontSize = fontSize;
        this.fontName = fontName;
    }

    public UKInt getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(UKInt fontSize) {
        this.fontSize = fontSize;
    }

    public UKString getFontName() {
        return this.fontName;
    }

    public void setFontName(UKString fontName) {
        this.fontName = fontName;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Casts without a type check, so comparing against another class raises
        // ClassCastException.
        UKFont other = (UKFont) obj;
        if (!JceUtil.equals(this.fontSize, other.fontSize) || !JceUtil.equals(this.fontName, other.fontName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped and their tags left absent. readFrom passes false as the
        // required flag for both tags, so it accepts the absence.
        if (this.fontSize != null) {
            jceOutputStream.write(this.fontSize, 0);
        }
        if (this.fontName != null) {
            jceOutputStream.write(this.fontName, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.fontSize = (UKInt) jceInputStream.read(cache_fontSize, 0, false);
        this.fontName = (UKString) jceInputStream.read(cache_fontName, 1, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.fontSize, "fontSize");
        _ds.display(this.fontName, "fontName");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The true flag on fontSize and the false on fontName keep a separator only between the
        // two values.
        _ds.displaySimple(this.fontSize, true);
        _ds.displaySimple(this.fontName, false);
    }
}
