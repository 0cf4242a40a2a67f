/*
 * Holds three UKColor values for one screen area, one each for its normal, pressed and disabled
 * states, and moves them through the JCE binary format. writeTo emits each color under tag 0, 1 or
 * 2 only when it is non-null, and readFrom reads those same tags as optional, so the tag numbers
 * in the two methods must stay in step. equals, display and displaySimple go over the three colors
 * in that same tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

/**
 * 用于同一块区域在不同状态下颜色不同的场景
 */
public final class UKTriStateColor extends com.qq.taf.jce.JceStruct implements Cloneable {

    public String className() {
        return "UnityKit.UKTriStateColor";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTriStateColor";
    }

    /**
     * 在正常状态下的颜色
     */
    public UKColor normalColor = null;

    public UKColor getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(UKColor normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * 点击（触摸屏中按下该区域）状态下的颜色
     */
    public UKColor highlightedColor = null;

    public UKColor getHighlightedColor() {
        return highlightedColor;
    }

    public void setHighlightedColor(UKColor highlightedColor) {
        this.highlightedColor = highlightedColor;
    }

    /**
     * 禁用（显示但点击无效）状态下的颜色
     */
    public UKColor disabledColor = null;

    public UKColor getDisabledColor() {
        return disabledColor;
    }

    public void setDisabledColor(UKColor disabledColor) {
        this.disabledColor = disabledColor;
    }

    public UKTriStateColor() {
    }

    public UKTriStateColor(UKColor normalColor, UKColor highlightedColor, UKColor disabledColor) {
        this.normalColor = normalColor;
        this.highlightedColor = highlightedColor;
        this.disabledColor = disabledColor;
    }

    /**
     * Compares the colors pairwise through JceUtil.equals; the && chain stops at the first pair
     * that differs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKTriStateColor t = (UKTriStateColor) o;
        return (com.qq.taf.jce.JceUtil.equals(this.normalColor, t.normalColor))
                && (com.qq.taf.jce.JceUtil.equals(this.highlightedColor, t.highlightedColor))
                && (com.qq.taf.jce.JceUtil.equals(this.disabledColor, t.disabledColor));
    }

    /**
     * Always returns 0, so equal objects always get equal hash codes; each call first prints the
     * stack trace of an exception it throws and catches itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * With assertions disabled, a CloneNotSupportedException leaves o null, so the method returns
     * null.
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
     * An unset color is skipped rather than written, and readFrom accepts the missing tag because
     * each of its reads passes false for required.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.normalColor) {
            _os.write(this.normalColor, 0);
        }
        if (null != this.highlightedColor) {
            _os.write(this.highlightedColor, 1);
        }
        if (null != this.disabledColor) {
            _os.write(this.disabledColor, 2);
        }
    }

    /**
     * Static instances shared by every readFrom call, handed to the stream to name the struct type
     * for each tag; the fields receive whatever the read returns.
     */
    static UKColor cache_normalColor = new UKColor();
    static UKColor cache_highlightedColor = new UKColor();
    static UKColor cache_disabledColor = new UKColor();

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.normalColor = (UKColor) _is.read(cache_normalColor, 0, false);
        this.highlightedColor = (UKColor) _is.read(cache_highlightedColor, 1, false);
        this.disabledColor = (UKColor) _is.read(cache_disabledColor, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.normalColor, "normalColor");
        _ds.display(this.highlightedColor, "highlightedColor");
        _ds.display(this.disabledColor, "disabledColor");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.normalColor, true);
        _ds.displaySimple(this.highlightedColor, true);
        _ds.displaySimple(this.disabledColor, false);
    }
}
