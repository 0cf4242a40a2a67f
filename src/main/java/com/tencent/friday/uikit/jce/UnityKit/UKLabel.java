/*
 * Describes a text label as a JCE struct: id and z-index, frame, visibility, background, text with
 * its two colors and font, plus int alignment and ellipsis codes. writeTo encodes the fields under
 * tags 0 to 10, and readFrom decodes the same tags in the same order. id (tag 0) and rect (tag 2)
 * are written with no null check and read as required. The other struct fields are optional and
 * travel only when non-null, and the two ints are always written. The static cache_ struct objects
 * are shared by all labels and are read only as decoding templates.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKLabel extends JceStruct implements Cloneable {

    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKString cache_text = new UKString();
    static UKColor cache_textColor = new UKColor();
    static UKColor cache_highlightedTextColor = new UKColor();
    static UKFont cache_font = new UKFont();
    static int cache_textAlignment = 0;
    static int cache_ellipsis = 0;

    public UKInt id = null;

    public UKInt zIndex = null;

    /**
     * Frame
     */
    public UKRect rect = null;

    /**
     * 是否隐藏
     */
    public UKBool invisible = null;

    /**
     * 背景色
     */
    public UKColor backgroundColor = null;

    /**
     * 文本
     */
    public UKString text = null;

    /**
     * 文本颜色
     */
    public UKColor textColor = null;

    /**
     * 文本颜色 (反白)
     */
    public UKColor highlightedTextColor = null;

    /**
     * 文本字体
     */
    public UKFont font = null;

    /**
     * 对齐方式
     */
    public int textAlignment = 0;

    /**
     * Int code sent as tag 10. It is always encoded, 0 included, and keeps its current value when
     * a decoded stream lacks the tag.
     */
    public int ellipsis = 0;

    public UKLabel() {
    }

    /**
     * Stores each argument by reference with no copy or validation. A label meant for writeTo
     * needs id and rect supplied, since those two are encoded without a null check.
     */
    public UKLabel(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKString text, UKColor textColor, UKColor highlightedTextColor, UKFont font, int textAlignment, int ellipsis) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.textColor = textColor;
        this.highlightedTextColor = highlightedTextColor;
        this.font = font;
        this.textAlignment = textAlignment;
        this.ellipsis = ellipsis;
    }

    public String className() {
        return "UnityKit.UKLabel";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKLabel";
    }

    public UKInt getId() {
        return id;
    }

    public void setId(UKInt id) {
        this.id = id;
    }

    public UKInt getZIndex() {
        return zIndex;
    }

    public void setZIndex(UKInt zIndex) {
        this.zIndex = zIndex;
    }

    public UKRect getRect() {
        return rect;
    }

    public void setRect(UKRect rect) {
        this.rect = rect;
    }

    public UKBool getInvisible() {
        return invisible;
    }

    public void setInvisible(UKBool invisible) {
        this.invisible = invisible;
    }

    public UKColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(UKColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public UKString getText() {
        return text;
    }

    public void setText(UKString text) {
        this.text = text;
    }

    public UKColor getTextColor() {
        return textColor;
    }

    public void setTextColor(UKColor textColor) {
        this.textColor = textColor;
    }

    public UKColor getHighlightedTextColor() {
        return highlightedTextColor;
    }

    public void setHighlightedTextColor(UKColor highlightedTextColor) {
        this.highlightedTextColor = highlightedTextColor;
    }

    public UKFont getFont() {
        return font;
    }

    public void setFont(UKFont font) {
        this.font = font;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public int getEllipsis() {
        return ellipsis;
    }

    public void setEllipsis(int ellipsis) {
        this.ellipsis = ellipsis;
    }

    /**
     * Returns false for null; otherwise it requires all eleven fields, the two ints included, to
     * match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKLabel t = (UKLabel) o;
        return (JceUtil.equals(this.id, t.id))
                && (JceUtil.equals(this.zIndex, t.zIndex))
                && (JceUtil.equals(this.rect, t.rect))
                && (JceUtil.equals(this.invisible, t.invisible))
                && (JceUtil.equals(this.backgroundColor, t.backgroundColor))
                && (JceUtil.equals(this.text, t.text))
                && (JceUtil.equals(this.textColor, t.textColor))
                && (JceUtil.equals(this.highlightedTextColor, t.highlightedTextColor))
                && (JceUtil.equals(this.font, t.font))
                && (JceUtil.equals(this.textAlignment, t.textAlignment))
                && (JceUtil.equals(this.ellipsis, t.ellipsis));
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
     * Shallow copy via Object.clone: the nine struct fields are shared with the original, so
     * changing the copy's font object in place also changes the original's. The two ints are
     * copied by value.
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
     * Field order and tag numbers here define the encoded layout and must match readFrom. For
     * example, a label with only id and rect set, and default ints, encodes tags 0, 2, 9 and 10;
     * zIndex and tags 3 to 8 are skipped because they are null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        if (null != this.zIndex) {
            _os.write(this.zIndex, 1);
        }
        _os.write(this.rect, 2);
        if (null != this.invisible) {
            _os.write(this.invisible, 3);
        }
        if (null != this.backgroundColor) {
            _os.write(this.backgroundColor, 4);
        }
        if (null != this.text) {
            _os.write(this.text, 5);
        }
        if (null != this.textColor) {
            _os.write(this.textColor, 6);
        }
        if (null != this.highlightedTextColor) {
            _os.write(this.highlightedTextColor, 7);
        }
        if (null != this.font) {
            _os.write(this.font, 8);
        }
        // The ints are written even when 0, so tags 9 and 10 are present in every encoded label.
        _os.write(this.textAlignment, 9);
        _os.write(this.ellipsis, 10);
    }

    /**
     * Decodes by tag. A missing tag 0 or 2 makes the stream raise a decode error because those
     * reads are required, while a missing optional struct tag sets its field to null.
     */
    public void readFrom(JceInputStream _is) {
        this.id = (UKInt) _is.read(cache_id, 0, true);
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
        this.text = (UKString) _is.read(cache_text, 5, false);
        this.textColor = (UKColor) _is.read(cache_textColor, 6, false);
        this.highlightedTextColor = (UKColor) _is.read(cache_highlightedTextColor, 7, false);
        this.font = (UKFont) _is.read(cache_font, 8, false);
        // The current field value is passed as the default, so when tag 9 or 10 is absent the int
        // keeps what it held before this call (0 on a new label) rather than being reset.
        this.textAlignment = _is.read(this.textAlignment, 9, false);
        this.ellipsis = _is.read(this.ellipsis, 10, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.text, "text");
        _ds.display(this.textColor, "textColor");
        _ds.display(this.highlightedTextColor, "highlightedTextColor");
        _ds.display(this.font, "font");
        _ds.display(this.textAlignment, "textAlignment");
        _ds.display(this.ellipsis, "ellipsis");
    }

    /**
     * Values only, in tag order; each call passes true to add a separator, except the last one,
     * for ellipsis.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.text, true);
        _ds.displaySimple(this.textColor, true);
        _ds.displaySimple(this.highlightedTextColor, true);
        _ds.displaySimple(this.font, true);
        _ds.displaySimple(this.textAlignment, true);
        _ds.displaySimple(this.ellipsis, false);
    }

}
