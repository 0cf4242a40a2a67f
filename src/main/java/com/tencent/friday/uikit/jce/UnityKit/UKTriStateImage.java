/*
 * Carries three UKImage values for one screen area, for the normal, pressed and disabled states,
 * and serializes them with JCE. Each image is written under tag 0, 1 or 2 only when present and
 * read back from the same tag as optional, so writeTo and readFrom must use identical tag numbers.
 * equals compares the three images in that order, and display and displaySimple print them in that
 * order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

/**
 * 用于同一块区域在不同状态下图片不同的场景
 */
public final class UKTriStateImage extends com.qq.taf.jce.JceStruct implements Cloneable {

    /**
     * Returns the name qualified by the UnityKit module; fullClassName gives the Java package path
     * instead.
     */
    public String className() {
        return "UnityKit.UKTriStateImage";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTriStateImage";
    }

    /**
     * 在正常状态下的图片
     */
    public UKImage normalImage = null;

    public UKImage getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(UKImage normalImage) {
        this.normalImage = normalImage;
    }

    /**
     * 点击（触摸屏中按下该区域）状态下的图片
     */
    public UKImage highlightedImage = null;

    public UKImage getHighlightedImage() {
        return highlightedImage;
    }

    public void setHighlightedImage(UKImage highlightedImage) {
        this.highlightedImage = highlightedImage;
    }

    /**
     * 禁用（显示但点击无效）状态下的图片
     */
    public UKImage disabledImage = null;

    public UKImage getDisabledImage() {
        return disabledImage;
    }

    public void setDisabledImage(UKImage disabledImage) {
        this.disabledImage = disabledImage;
    }

    public UKTriStateImage() {
    }

    public UKTriStateImage(UKImage normalImage, UKImage highlightedImage, UKImage disabledImage) {
        this.normalImage = normalImage;
        this.highlightedImage = highlightedImage;
        this.disabledImage = disabledImage;
    }

    /**
     * Pairwise JceUtil.equals over the normal, highlighted and disabled images; the first mismatch
     * ends the && chain.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKTriStateImage t = (UKTriStateImage) o;
        return (com.qq.taf.jce.JceUtil.equals(this.normalImage, t.normalImage))
                && (com.qq.taf.jce.JceUtil.equals(this.highlightedImage, t.highlightedImage))
                && (com.qq.taf.jce.JceUtil.equals(this.disabledImage, t.disabledImage));
    }

    /**
     * Returns 0 for every instance, which keeps hash codes equal for equal objects; a stack trace
     * is printed on each call from an exception thrown and caught right here.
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
     * Yields null when the superclass clone throws CloneNotSupportedException and assertions are
     * off.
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
     * Null images are left out of the output; the matching reads in readFrom are all optional, so
     * the round trip still succeeds.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.normalImage) {
            _os.write(this.normalImage, 0);
        }
        if (null != this.highlightedImage) {
            _os.write(this.highlightedImage, 1);
        }
        if (null != this.disabledImage) {
            _os.write(this.disabledImage, 2);
        }
    }

    /**
     * Shared static instances, one per tag, passed to the stream by readFrom to select the struct
     * type to decode; the fields get the returned value.
     */
    static UKImage cache_normalImage = new UKImage();
    static UKImage cache_highlightedImage = new UKImage();
    static UKImage cache_disabledImage = new UKImage();

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.normalImage = (UKImage) _is.read(cache_normalImage, 0, false);
        this.highlightedImage = (UKImage) _is.read(cache_highlightedImage, 1, false);
        this.disabledImage = (UKImage) _is.read(cache_disabledImage, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.normalImage, "normalImage");
        _ds.display(this.highlightedImage, "highlightedImage");
        _ds.display(this.disabledImage, "disabledImage");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.normalImage, true);
        _ds.displaySimple(this.highlightedImage, true);
        // This final call passes false while the two before it pass true; a field added after it
        // would take over the false.
        _ds.displaySimple(this.disabledImage, false);
    }
}
