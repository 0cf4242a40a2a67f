/*
 * Bundles optional label settings (frame, visibility, background color, text, text color, font,
 * and int alignment and ellipsis codes) into one JCE struct that is encoded and decoded by tag.
 * Every struct field is optional: writeTo skips any that is null, and readFrom returns null for
 * any tag it does not find, so a message carries just the settings a sender filled in. The two
 * ints differ: they are always written, and on decode they keep their prior value if absent.
 * Unlike UKLabel it has no id, z-index or highlighted text color, and no field is required.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKLabelMethod extends JceStruct implements Cloneable {

    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();
    static UKString cache_setText = new UKString();
    static UKColor cache_setTextColor = new UKColor();
    static UKFont cache_setFont = new UKFont();
    static int cache_setTextAlignment = 0;
    static int cache_setEllipsis = 0;

    /**
     * 设置 Frame
     */
    public UKRect setRect = null;

    public UKBool setInvisible = null;

    public UKColor setBackgroundColor = null;

    public UKString setText = null;

    public UKColor setTextColor = null;

    public UKFont setFont = null;

    /**
     * Tag 6. It is sent on every encode, so a decoded message always has a value here, 0 when
     * never set.
     */
    public int setTextAlignment = 0;

    public int setEllipsis = 0;

    public UKLabelMethod() {
    }

    /**
     * Assigns all eight arguments by reference; any struct argument passed as null is then omitted
     * by writeTo.
     */
    public UKLabelMethod(UKRect setRect, UKBool setInvisible, UKColor setBackgroundColor, UKString setText, UKColor setTextColor, UKFont setFont, int setTextAlignment, int setEllipsis) {
        this.setRect = setRect;
        this.setInvisible = setInvisible;
        this.setBackgroundColor = setBackgroundColor;
        this.setText = setText;
        this.setTextColor = setTextColor;
        this.setFont = setFont;
        this.setTextAlignment = setTextAlignment;
        this.setEllipsis = setEllipsis;
    }

    public String className() {
        return "UnityKit.UKLabelMethod";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKLabelMethod";
    }

    public UKRect getSetRect() {
        return setRect;
    }

    public void setSetRect(UKRect setRect) {
        this.setRect = setRect;
    }

    public UKBool getSetInvisible() {
        return setInvisible;
    }

    public void setSetInvisible(UKBool setInvisible) {
        this.setInvisible = setInvisible;
    }

    public UKColor getSetBackgroundColor() {
        return setBackgroundColor;
    }

    public void setSetBackgroundColor(UKColor setBackgroundColor) {
        this.setBackgroundColor = setBackgroundColor;
    }

    public UKString getSetText() {
        return setText;
    }

    public void setSetText(UKString setText) {
        this.setText = setText;
    }

    public UKColor getSetTextColor() {
        return setTextColor;
    }

    public void setSetTextColor(UKColor setTextColor) {
        this.setTextColor = setTextColor;
    }

    public UKFont getSetFont() {
        return setFont;
    }

    public void setSetFont(UKFont setFont) {
        this.setFont = setFont;
    }

    public int getSetTextAlignment() {
        return setTextAlignment;
    }

    public void setSetTextAlignment(int setTextAlignment) {
        this.setTextAlignment = setTextAlignment;
    }

    public int getSetEllipsis() {
        return setEllipsis;
    }

    public void setSetEllipsis(int setEllipsis) {
        this.setEllipsis = setEllipsis;
    }

    /**
     * False for null; otherwise true only when all eight fields match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKLabelMethod t = (UKLabelMethod) o;
        return (JceUtil.equals(this.setRect, t.setRect))
                && (JceUtil.equals(this.setInvisible, t.setInvisible))
                && (JceUtil.equals(this.setBackgroundColor, t.setBackgroundColor))
                && (JceUtil.equals(this.setText, t.setText))
                && (JceUtil.equals(this.setTextColor, t.setTextColor))
                && (JceUtil.equals(this.setFont, t.setFont))
                && (JceUtil.equals(this.setTextAlignment, t.setTextAlignment))
                && (JceUtil.equals(this.setEllipsis, t.setEllipsis));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies references, so the six struct fields stay shared with the original while
     * the two ints are independent copies.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 7 must stay in step with readFrom. For example, a message with only setText set
     * writes tag 3 plus tags 6 and 7 for the ints (0 each), and nothing for tags 0, 1, 2, 4 and 5.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.setRect) {
            _os.write(this.setRect, 0);
        }
        if (null != this.setInvisible) {
            _os.write(this.setInvisible, 1);
        }
        if (null != this.setBackgroundColor) {
            _os.write(this.setBackgroundColor, 2);
        }
        if (null != this.setText) {
            _os.write(this.setText, 3);
        }
        if (null != this.setTextColor) {
            _os.write(this.setTextColor, 4);
        }
        if (null != this.setFont) {
            _os.write(this.setFont, 5);
        }
        _os.write(this.setTextAlignment, 6);
        _os.write(this.setEllipsis, 7);
    }

    /**
     * All reads are optional, so a missing tag never makes decoding fail. Decoding the example
     * above gives setText a new UKString, null in the other five struct fields, and the ints from
     * tags 6 and 7.
     */
    public void readFrom(JceInputStream _is) {
        this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
        this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
        this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
        this.setText = (UKString) _is.read(cache_setText, 3, false);
        this.setTextColor = (UKColor) _is.read(cache_setTextColor, 4, false);
        this.setFont = (UKFont) _is.read(cache_setFont, 5, false);
        // Passing the current value as the default keeps it when the tag is absent, instead of
        // zeroing it.
        this.setTextAlignment = _is.read(this.setTextAlignment, 6, false);
        this.setEllipsis = _is.read(this.setEllipsis, 7, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.setRect, "setRect");
        _ds.display(this.setInvisible, "setInvisible");
        _ds.display(this.setBackgroundColor, "setBackgroundColor");
        _ds.display(this.setText, "setText");
        _ds.display(this.setTextColor, "setTextColor");
        _ds.display(this.setFont, "setFont");
        _ds.display(this.setTextAlignment, "setTextAlignment");
        _ds.display(this.setEllipsis, "setEllipsis");
    }

    /**
     * Unnamed values in tag order, separated by the true flag on each call except the last one,
     * for setEllipsis.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.setRect, true);
        _ds.displaySimple(this.setInvisible, true);
        _ds.displaySimple(this.setBackgroundColor, true);
        _ds.displaySimple(this.setText, true);
        _ds.displaySimple(this.setTextColor, true);
        _ds.displaySimple(this.setFont, true);
        _ds.displaySimple(this.setTextAlignment, true);
        _ds.displaySimple(this.setEllipsis, false);
    }

}
