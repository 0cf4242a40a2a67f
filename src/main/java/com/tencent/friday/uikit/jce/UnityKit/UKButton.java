/*
 * JCE struct describing a button's full state: id, z-order, rectangle, visibility, colors, text,
 * font, alignment, ellipsis mode, enabled flag and tri-state text colors and background images.
 * The fields use tags 0 to 11 in declaration order. writeTo and readFrom must keep these tags
 * identical for the two sides to agree. Only id (tag 0) and rect (tag 2) are required when
 * reading; every other field is optional. Reading nested structs relies on the static prototypes
 * set up in the static block. display and displaySimple walk the same fields in the same order for
 * debug text.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKButton extends JceStruct implements Cloneable {

    /**
     * Static prototypes are passed to JceInputStream.read in readFrom so the stream knows which
     * struct type to decode for each tag. They are shared by every UKButton and created once in
     * the static block.
     */
    static UKInt cache_id;

    static UKInt cache_zIndex;

    static UKRect cache_rect;

    static UKBool cache_invisible;

    static UKColor cache_backgroundColor;

    static UKString cache_text;

    static UKFont cache_font;

    static int cache_textAlignment;

    static int cache_ellipsis;

    static UKBool cache_disabled;

    static UKTriStateColor cache_textColor;

    static UKTriStateImage cache_backgroundImage;

    /**
     * 对象ID
     */
    public UKInt id = null;

    /**
     * Z序
     */
    public UKInt zIndex = null;

    /**
     * 所在的矩形区域
     */
    public UKRect rect = null;

    /**
     * 是否隐藏
     */
    public UKBool invisible = null;

    /**
     * 背景颜色
     */
    public UKColor backgroundColor = null;

    /**
     * 文本
     */
    public UKString text = null;

    /**
     * 字体
     */
    public UKFont font = null;

    /**
     * 文本排版
     */
    public int textAlignment = 0;

    /**
     * 多余文本显示方式
     */
    public int ellipsis = 0;

    /**
     * 是否禁用
     */
    public UKBool disabled = null;

    /**
     * 文本颜色
     */
    public UKTriStateColor textColor = null;

    /**
     * 背景图片
     */
    public UKTriStateImage backgroundImage = null;

    public String className() {
        return "UnityKit.UKButton";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKButton";
    }

    public UKButton() {
    }

    /**
     * Stores each argument as given, without copies or null checks. id and rect must still be
     * non-null before writeTo, because those two are written without a check.
     */
    public UKButton(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKString text, UKFont font, int textAlignment, int ellipsis, UKBool disabled, UKTriStateColor textColor, UKTriStateImage backgroundImage) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.font = font;
        this.textAlignment = textAlignment;
        this.ellipsis = ellipsis;
        this.disabled = disabled;
        this.textColor = textColor;
        this.backgroundImage = backgroundImage;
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

    public UKBool getDisabled() {
        return disabled;
    }

    public void setDisabled(UKBool disabled) {
        this.disabled = disabled;
    }

    public UKTriStateColor getTextColor() {
        return textColor;
    }

    public void setTextColor(UKTriStateColor textColor) {
        this.textColor = textColor;
    }

    public UKTriStateImage getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(UKTriStateImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Compares all twelve fields with JceUtil.equals in tag order, stopping at the first mismatch.
     * Nested structs are compared by their own equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        UKButton t = (UKButton) o;
        return (JceUtil.equals(this.id, t.id))
                && (JceUtil.equals(this.zIndex, t.zIndex))
                && (JceUtil.equals(this.rect, t.rect))
                && (JceUtil.equals(this.invisible, t.invisible))
                && (JceUtil.equals(this.backgroundColor, t.backgroundColor))
                && (JceUtil.equals(this.text, t.text))
                && (JceUtil.equals(this.font, t.font))
                && (JceUtil.equals(this.textAlignment, t.textAlignment))
                && (JceUtil.equals(this.ellipsis, t.ellipsis))
                && (JceUtil.equals(this.disabled, t.disabled))
                && (JceUtil.equals(this.textColor, t.textColor))
                && (JceUtil.equals(this.backgroundImage, t.backgroundImage));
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
     * Writes fields in ascending tag order. Optional struct fields are skipped when null, while
     * id, rect and the two ints are always written. For example, a button with only id and rect
     * set produces tags 0, 2, 7 and 8, with both ints carrying 0.
     */
    public void writeTo(JceOutputStream _os) {
        // Tag numbers here must stay the same as in readFrom; renumbering one side makes the other
        // decode fields into the wrong members.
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
        if (this.text != null) {
            _os.write(this.text, 5);
        }
        if (this.font != null) {
            _os.write(this.font, 6);
        }
        // An int has no null state, so the value is sent even when it is the default 0.
        _os.write(this.textAlignment, 7);
        _os.write(this.ellipsis, 8);
        if (this.disabled != null) {
            _os.write(this.disabled, 9);
        }
        if (this.textColor != null) {
            _os.write(this.textColor, 10);
        }
        if (this.backgroundImage != null) {
            _os.write(this.backgroundImage, 11);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 and 2 are read as required, matching their unconditional writes in writeTo; a
        // stream lacking either fails to decode.
        this.id = (UKInt) _is.read(cache_id, 0, true);
        // The optional reads let a sender omit any of these tags, as writeTo does for null fields.
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
        this.text = (UKString) _is.read(cache_text, 5, false);
        this.font = (UKFont) _is.read(cache_font, 6, false);
        // The current field value is passed as the default. If tag 7 or 8 is absent, the value
        // already in the object is kept, which is 0 on a fresh instance.
        this.textAlignment = _is.read(this.textAlignment, 7, false);
        this.ellipsis = _is.read(this.ellipsis, 8, false);
        this.disabled = (UKBool) _is.read(cache_disabled, 9, false);
        this.textColor = (UKTriStateColor) _is.read(cache_textColor, 10, false);
        this.backgroundImage = (UKTriStateImage) _is.read(cache_backgroundImage, 11, false);
    }

    /**
     * Outputs every field with its name, including ones left null, so the dump always shows all
     * twelve entries.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.text, "text");
        _ds.display(this.font, "font");
        _ds.display(this.textAlignment, "textAlignment");
        _ds.display(this.ellipsis, "ellipsis");
        _ds.display(this.disabled, "disabled");
        _ds.display(this.textColor, "textColor");
        _ds.display(this.backgroundImage, "backgroundImage");
    }

    /**
     * Renders values only. The boolean asks for a separator after each value, so only the last
     * field passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.text, true);
        _ds.displaySimple(this.font, true);
        _ds.displaySimple(this.textAlignment, true);
        _ds.displaySimple(this.ellipsis, true);
        _ds.displaySimple(this.disabled, true);
        _ds.displaySimple(this.textColor, true);
        _ds.displaySimple(this.backgroundImage, false);
    }

    static {
        // Runs once at class load, before any readFrom can use these prototypes.
        cache_id = new UKInt();
        cache_zIndex = new UKInt();
        cache_rect = new UKRect();
        cache_invisible = new UKBool();
        cache_backgroundColor = new UKColor();
        cache_text = new UKString();
        cache_font = new UKFont();
        cache_textAlignment = 0;
        cache_ellipsis = 0;
        cache_disabled = new UKBool();
        cache_textColor = new UKTriStateColor();
        cache_backgroundImage = new UKTriStateImage();
    }
}
