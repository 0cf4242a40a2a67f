/*
 * Holds four optional check box settings: setRect, setInvisible, setBackgroundColor and
 * setChecked. Every field is optional on the wire under tags 0 to 3, so any subset may be present;
 * writeTo skips null fields and readFrom accepts their absence. display and displaySimple print
 * the same four fields, and the cache_ prototypes are shared statics that only tell the decoder
 * which type each tag holds.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKCheckBoxMethod extends JceStruct implements Cloneable {
    /**
     * Shared decoding prototypes; readFrom passes each one to JceInputStream.read together with
     * its tag.
     */
    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();
    static UKBool cache_setChecked = new UKBool();
    public UKRect setRect = null;
    public UKBool setInvisible = null;
    public UKColor setBackgroundColor = null;
    public UKBool setChecked = null;

    public String className() {
        return "UnityKit.UKCheckBoxMethod";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKCheckBoxMethod";
    }

    public UKCheckBoxMethod() {
    }

    public UKCheckBoxMethod(UKRect setRect, UKBool setInvisible, UKColor setBackgroundColor, UKBool setChecked) {
        this.setRect = setRect;
        this.setInvisible = setInvisible;
        this.setBackgroundColor = setBackgroundColor;
        this.setChecked = setChecked;
    }

    public UKRect getSetRect() {
        return this.setRect;
    }

    public void setSetRect(UKRect setRect) {
        this.setRect = setRect;
    }

    public UKBool getSetInvisible() {
        return this.setInvisible;
    }

    public void setSetInvisible(UKBool setInvisible) {
        this.setInvisible = setInvisible;
    }

    public UKColor getSetBackgroundColor() {
        return this.setBackgroundColor;
    }

    public void setSetBackgroundColor(UKColor setBackgroundColor) {
        this.setBackgroundColor = setBackgroundColor;
    }

    public UKBool getSetChecked() {
        return this.setChecked;
    }

    public void setSetChecked(UKBool setChecked) {
        this.setChecked = setChecked;
    }

    /**
     * All four fields must match under JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKCheckBoxMethod typ = (UKCheckBoxMethod) o;
        return JceUtil.equals(this.setRect, typ.setRect) && JceUtil.equals(this.setInvisible, typ.setInvisible) && JceUtil.equals(this.setBackgroundColor, typ.setBackgroundColor) && JceUtil.equals(this.setChecked, typ.setChecked);
    }

    /**
     * Always returns 0, after printing the stack trace of an exception it throws itself, on every
     * call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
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

    /**
     * Tags run 0 to 3 in the order readFrom expects. When every field is null nothing is written,
     * e.g. new UKCheckBoxMethod() encodes to an empty field list; with only setChecked set, only
     * tag 3 is emitted.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.setRect != null) {
            _os.write(this.setRect, 0);
        }
        if (this.setInvisible != null) {
            _os.write(this.setInvisible, 1);
        }
        if (this.setBackgroundColor != null) {
            _os.write(this.setBackgroundColor, 2);
        }
        if (this.setChecked != null) {
            _os.write(this.setChecked, 3);
        }
    }

    /**
     * Every read passes false, so each tag may be missing; these tags must stay equal to the ones
     * used in writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
        this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
        this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
        this.setChecked = (UKBool) _is.read(cache_setChecked, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.setRect, "setRect");
        _ds.display(this.setInvisible, "setInvisible");
        _ds.display(this.setBackgroundColor, "setBackgroundColor");
        _ds.display(this.setChecked, "setChecked");
    }

    /**
     * Only setChecked, the last field, passes false; keep that rule if fields are added at the
     * end.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.setRect, true);
        _ds.displaySimple(this.setInvisible, true);
        _ds.displaySimple(this.setBackgroundColor, true);
        _ds.displaySimple(this.setChecked, false);
    }
}
