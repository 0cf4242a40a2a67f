/*
 * Describes an image view as a JCE struct: id, z-index, rect, invisible flag, background color and
 * image, tagged 0 to 5 in that order. id and rect are required. writeTo writes them with no null
 * check, and readFrom reads tags 0 and 2 with the required flag. The other four fields are written
 * only when non-null and read as optional. readFrom builds nested values from the static cache_
 * templates. equals compares all six fields, and hashCode returns a constant.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKImageView extends JceStruct implements Cloneable {
    /**
     * Shared templates, one for each struct field, passed to readFrom so the stream knows which
     * struct type to build for each tag.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKImage cache_image = new UKImage();
    /**
     * Declaration order here differs from the wire order, which follows the tags and the
     * constructor's parameter order.
     */
    public UKColor backgroundColor = null;
    public UKImage image = null;
    public UKBool invisible = null;
    public UKInt id = null;
    public UKRect rect = null;
    public UKInt zIndex = null;

    public String className() {
        return "UnityKit.UKImageView";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKImageView";
    }

    public UKImageView() {
    }

    /**
     * Stores references as given. Pass a non-null id and rect before calling writeTo.
     */
    public UKImageView(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKImage image) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.image = image;
    }

    public UKInt getId() {
        return this.id;
    }

    public void setId(UKInt id) {
        this.id = id;
    }

    public UKInt getZIndex() {
        return this.zIndex;
    }

    public void setZIndex(UKInt zIndex) {
        this.zIndex = zIndex;
    }

    public UKRect getRect() {
        return this.rect;
    }

    public void setRect(UKRect rect) {
        this.rect = rect;
    }

    public UKBool getInvisible() {
        return this.invisible;
    }

    public void setInvisible(UKBool invisible) {
        this.invisible = invisible;
    }

    public UKColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(UKColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public UKImage getImage() {
        return this.image;
    }

    public void setImage(UKImage image) {
        this.image = image;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        UKImageView other = (UKImageView) obj;
        // Casts without a type check, so comparing against another class raises
        // ClassCastException. Any one differing field makes the result false.
        if (!JceUtil.equals(this.id, other.id) || !JceUtil.equals(this.zIndex, other.zIndex) || !JceUtil.equals(this.rect, other.rect) || !JceUtil.equals(this.invisible, other.invisible) || !JceUtil.equals(this.backgroundColor, other.backgroundColor) || !JceUtil.equals(this.image, other.image)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        try {
            // Always yields 0 after printing a stack trace, so every instance collides in
            // hash-based collections.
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
            // Delegates to super.clone(). If that throws, the assert fires when assertions are
            // enabled, and otherwise null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // id is written unconditionally at tag 0, so it must be set. rect at tag 2 follows the
        // same rule.
        jceOutputStream.write(this.id, 0);
        if (this.zIndex != null) {
            jceOutputStream.write(this.zIndex, 1);
        }
        jceOutputStream.write(this.rect, 2);
        if (this.invisible != null) {
            jceOutputStream.write(this.invisible, 3);
        }
        if (this.backgroundColor != null) {
            jceOutputStream.write(this.backgroundColor, 4);
        }
        if (this.image != null) {
            jceOutputStream.write(this.image, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The true flag makes tags 0 and 2 mandatory when reading, matching the unconditional
        // writes of id and rect.
        this.id = (UKInt) jceInputStream.read(cache_id, 0, true);
        this.zIndex = (UKInt) jceInputStream.read(cache_zIndex, 1, false);
        this.rect = (UKRect) jceInputStream.read(cache_rect, 2, true);
        this.invisible = (UKBool) jceInputStream.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) jceInputStream.read(cache_backgroundColor, 4, false);
        this.image = (UKImage) jceInputStream.read(cache_image, 5, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.image, "image");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The first five values pass true, so separators fall between fields. The last value,
        // image, passes false.
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.image, false);
    }
}
