/*
 * JCE struct listing property changes to apply to an existing button: rectangle, visibility,
 * background color, text and enabled flag, at tags 0 to 4. Every field is optional in both
 * directions. writeTo leaves out nulls and readFrom marks no tag as required, so one message can
 * carry any subset of changes, including none. The static prototypes tell the input stream which
 * struct type each tag holds.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKButtonMethod extends JceStruct implements Cloneable {

    /**
     * Shared decode prototypes, one per struct field, created once in the static block and never
     * assigned to instances directly.
     */
    static UKRect cache_setRect;

    static UKBool cache_setInvisible;

    static UKColor cache_setBackgroundColor;

    static UKString cache_setText;

    static UKBool cache_setEnabled;

    /**
     * 设置矩形区域
     */
    public UKRect setRect = null;

    /**
     * 设置是否隐藏
     */
    public UKBool setInvisible = null;

    /**
     * 设置背景颜色
     */
    public UKColor setBackgroundColor = null;

    /**
     * 设置文本
     */
    public UKString setText = null;

    /**
     * 设置是否启用
     */
    public UKBool setEnabled = null;

    public String className() {
        return "UnityKit.UKButtonMethod";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKButtonMethod";
    }

    public UKButtonMethod() {
    }

    /**
     * Any argument may be null to leave that change out of the serialized message.
     */
    public UKButtonMethod(UKRect setRect, UKBool setInvisible, UKColor setBackgroundColor, UKString setText, UKBool setEnabled) {
        this.setRect = setRect;
        this.setInvisible = setInvisible;
        this.setBackgroundColor = setBackgroundColor;
        this.setText = setText;
        this.setEnabled = setEnabled;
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

    public UKBool getSetEnabled() {
        return setEnabled;
    }

    public void setSetEnabled(UKBool setEnabled) {
        this.setEnabled = setEnabled;
    }

    /**
     * Compares the five fields through JceUtil.equals in tag order, stopping at the first
     * difference.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        UKButtonMethod t = (UKButtonMethod) o;
        return (JceUtil.equals(this.setRect, t.setRect))
                && (JceUtil.equals(this.setInvisible, t.setInvisible))
                && (JceUtil.equals(this.setBackgroundColor, t.setBackgroundColor))
                && (JceUtil.equals(this.setText, t.setText))
                && (JceUtil.equals(this.setEnabled, t.setEnabled));
    }

    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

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
     * Writes only the fields that are set. For example, an instance with only setText set yields a
     * stream holding tag 3 alone, and an instance with nothing set writes no fields at all.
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
        if (this.setText != null) {
            _os.write(this.setText, 3);
        }
        if (this.setEnabled != null) {
            _os.write(this.setEnabled, 4);
        }
    }

    /**
     * Reads tags in the same order and numbering as writeTo. Because every read is optional, a
     * stream missing some or all tags still decodes without error.
     */
    public void readFrom(JceInputStream _is) {
        this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
        this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
        this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
        this.setText = (UKString) _is.read(cache_setText, 3, false);
        this.setEnabled = (UKBool) _is.read(cache_setEnabled, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.setRect, "setRect");
        _ds.display(this.setInvisible, "setInvisible");
        _ds.display(this.setBackgroundColor, "setBackgroundColor");
        _ds.display(this.setText, "setText");
        _ds.display(this.setEnabled, "setEnabled");
    }

    /**
     * Values are joined with separators; the last field passes false so nothing trails it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.setRect, true);
        _ds.displaySimple(this.setInvisible, true);
        _ds.displaySimple(this.setBackgroundColor, true);
        _ds.displaySimple(this.setText, true);
        _ds.displaySimple(this.setEnabled, false);
    }

    static {
        // Initialized at class load so the prototypes exist before the first readFrom.
        cache_setRect = new UKRect();
        cache_setInvisible = new UKBool();
        cache_setBackgroundColor = new UKColor();
        cache_setText = new UKString();
        cache_setEnabled = new UKBool();
    }
}
