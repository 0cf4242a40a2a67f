/*
 * Bundles up to three updates, for a frame, a visibility flag and a background color, under tags
 * 0, 1 and 2. Every field is optional in both directions: writeTo skips a null field and readFrom
 * reads all three tags as not required. One message can therefore carry any subset, from none to
 * all three. display and displaySimple print the same fields in tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKLoadingViewMethod extends JceStruct implements Cloneable {
    /**
     * A null value leaves this field's tag out of the encoded form.
     */
    public UKRect setRect = null;
    public UKBool setInvisible = null;
    public UKColor setBackgroundColor = null;

    public UKLoadingViewMethod() {
    }

    public UKLoadingViewMethod(UKRect setRect, UKBool setInvisible, UKColor setBackgroundColor) {
        this.setRect = setRect;
        this.setInvisible = setInvisible;
        this.setBackgroundColor = setBackgroundColor;
    }

    public String className() {
        return "UnityKit.UKLoadingViewMethod";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKLoadingViewMethod";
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

    /**
     * True only when all three fields match pairwise under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKLoadingViewMethod t = (UKLoadingViewMethod) o;
        if (JceUtil.equals(this.setRect, t.setRect) && JceUtil.equals(this.setInvisible, t.setInvisible) && JceUtil.equals(this.setBackgroundColor, t.setBackgroundColor)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy is shallow, so it shares the same UKRect, UKBool and UKColor instances as the
     * original.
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
     * Each tag is written only when its field is non-null; an instance with only setInvisible set,
     * for example, encodes just tag 1.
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
    }

    /**
     * Static templates, shared by all instances, that tell the decoder which struct type to build
     * for each tag.
     */
    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();

    /**
     * All three reads pass false for required, so input missing any of the tags still decodes.
     */
    public void readFrom(JceInputStream _is) {
        this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
        this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
        this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.setRect, "setRect");
        _ds.display(this.setInvisible, "setInvisible");
        _ds.display(this.setBackgroundColor, "setBackgroundColor");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.setRect, true);
        _ds.displaySimple(this.setInvisible, true);
        _ds.displaySimple(this.setBackgroundColor, false);
    }
}
