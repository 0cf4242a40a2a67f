/*
 * Describes one check box as a tagged Jce structure: id, zIndex, rect, an invisible flag, a
 * background colour and image, two state images and the isChecked flag. writeTo and readFrom carry
 * these fields under fixed tags 0 to 8, where id and rect are required and the other seven are
 * optional. display and displaySimple render the same fields as text. The static cache_ prototypes
 * are shared by all instances and only guide decoding.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKCheckBox extends JceStruct implements Cloneable {
    /**
     * Static prototypes passed to JceInputStream.read, one per tag, so the reader knows which
     * struct type to build; they are shared by every instance and are never assigned to the public
     * fields directly.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKImageView cache_backgroundImageView = new UKImageView();
    static UKImageView cache_uncheckedImageView = new UKImageView();
    static UKImageView cache_checkedImageView = new UKImageView();
    static UKBool cache_isChecked = new UKBool();
    public UKInt id = null;
    public UKInt zIndex = null;
    public UKRect rect = null;
    public UKBool invisible = null;
    public UKColor backgroundColor = null;
    public UKImageView backgroundImageView = null;
    public UKImageView uncheckedImageView = null;
    public UKImageView checkedImageView = null;
    public UKBool isChecked = null;

    public String className() {
        return "UnityKit.UKCheckBox";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKCheckBox";
    }

    public UKCheckBox() {
    }

    public UKCheckBox(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKImageView backgroundImageView, UKImageView uncheckedImageView, UKImageView checkedImageView, UKBool isChecked) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.backgroundImageView = backgroundImageView;
        this.uncheckedImageView = uncheckedImageView;
        this.checkedImageView = checkedImageView;
        this.isChecked = isChecked;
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

    public UKImageView getBackgroundImageView() {
        return this.backgroundImageView;
    }

    public void setBackgroundImageView(UKImageView backgroundImageView) {
        this.backgroundImageView = backgroundImageView;
    }

    public UKImageView getUncheckedImageView() {
        return this.uncheckedImageView;
    }

    public void setUncheckedImageView(UKImageView uncheckedImageView) {
        this.uncheckedImageView = uncheckedImageView;
    }

    public UKImageView getCheckedImageView() {
        return this.checkedImageView;
    }

    public void setCheckedImageView(UKImageView checkedImageView) {
        this.checkedImageView = checkedImageView;
    }

    public UKBool getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(UKBool isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Compares all nine fields pairwise through JceUtil.equals and needs every pair to match; a
     * null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKCheckBox typ = (UKCheckBox) o;
        return JceUtil.equals(this.id, typ.id) && JceUtil.equals(this.zIndex, typ.zIndex) && JceUtil.equals(this.rect, typ.rect) && JceUtil.equals(this.invisible, typ.invisible) && JceUtil.equals(this.backgroundColor, typ.backgroundColor) && JceUtil.equals(this.backgroundImageView, typ.backgroundImageView) && JceUtil.equals(this.uncheckedImageView, typ.uncheckedImageView) && JceUtil.equals(this.checkedImageView, typ.checkedImageView) && JceUtil.equals(this.isChecked, typ.isChecked);
    }

    /**
     * Always returns 0: it throws and catches its own exception and prints that trace to standard
     * error on every call, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone(); if cloning is refused, the assert fails when assertions are on,
     * and null is returned when they are off.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Writes fields in ascending tag order, the same order readFrom reads them. id (tag 0) and
     * rect (tag 2) are written even when null, while tags 1 and 3 to 8 are skipped when null. Tag
     * numbers must not change, or data encoded with the old numbering lands in the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        if (this.zIndex != null) {
            _os.write(this.zIndex, 1);
        }
        _os.write(this.rect, 2);
        if (this.invisible != null) {
            _os.write(this.invisible, 3);
        }
        if (this.backgroundColor != null) {
            _os.write(this.backgroundColor, 4);
        }
        if (this.backgroundImageView != null) {
            _os.write(this.backgroundImageView, 5);
        }
        if (this.uncheckedImageView != null) {
            _os.write(this.uncheckedImageView, 6);
        }
        if (this.checkedImageView != null) {
            _os.write(this.checkedImageView, 7);
        }
        if (this.isChecked != null) {
            _os.write(this.isChecked, 8);
        }
    }

    /**
     * Reads each tag with its cache_ prototype; the true flag marks id and rect as required,
     * matching the two fields writeTo always emits, and the false flag lets the other seven be
     * absent.
     */
    public void readFrom(JceInputStream _is) {
        this.id = (UKInt) _is.read(cache_id, 0, true);
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
        this.backgroundImageView = (UKImageView) _is.read(cache_backgroundImageView, 5, false);
        this.uncheckedImageView = (UKImageView) _is.read(cache_uncheckedImageView, 6, false);
        this.checkedImageView = (UKImageView) _is.read(cache_checkedImageView, 7, false);
        this.isChecked = (UKBool) _is.read(cache_isChecked, 8, false);
    }

    /**
     * Appends every field with its name at the given indent level, in the same order as writeTo.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.backgroundImageView, "backgroundImageView");
        _ds.display(this.uncheckedImageView, "uncheckedImageView");
        _ds.display(this.checkedImageView, "checkedImageView");
        _ds.display(this.isChecked, "isChecked");
    }

    /**
     * Compact form without field names; the flag is true for every field except the last, so a
     * field added after isChecked needs false, and isChecked then needs true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.backgroundImageView, true);
        _ds.displaySimple(this.uncheckedImageView, true);
        _ds.displaySimple(this.checkedImageView, true);
        _ds.displaySimple(this.isChecked, false);
    }
}
