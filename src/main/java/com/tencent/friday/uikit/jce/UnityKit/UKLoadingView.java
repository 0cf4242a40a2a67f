/*
 * Holds the serialisable description of one loading view: an identifier, stacking order, frame,
 * visibility, background color, an image with its size, and an animation duration, each as a
 * wrapper struct. writeTo emits the fields under tags 0 to 7, and readFrom decodes the same tags
 * back using the static cache_ instances as templates, so the two tag lists must stay in step.
 * Tags 0, 2, 5, 6 and 7 are required on both sides; 1, 3 and 4 are optional. display and
 * displaySimple render the same fields in the same order as debug text.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKLoadingView extends JceStruct implements Cloneable {
    /**
     * Every field starts null; for the optional tags 1, 3 and 4, a null value means writeTo leaves
     * that tag out.
     */
    public UKInt id = null;
    public UKInt zIndex = null;
    public UKRect rect = null;
    public UKBool invisible = null;
    public UKColor backgroundColor = null;
    public UKImage loadingImage = null;
    public UKSize imageSize = null;
    public UKInt animationDuration = null;

    public UKLoadingView() {
    }

    /**
     * Stores each argument reference as given, so the caller and this struct share the same nested
     * objects.
     */
    public UKLoadingView(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKImage loadingImage, UKSize imageSize, UKInt animationDuration) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.loadingImage = loadingImage;
        this.imageSize = imageSize;
        this.animationDuration = animationDuration;
    }

    public String className() {
        return "UnityKit.UKLoadingView";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKLoadingView";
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

    public UKImage getLoadingImage() {
        return this.loadingImage;
    }

    public void setLoadingImage(UKImage loadingImage) {
        this.loadingImage = loadingImage;
    }

    public UKSize getImageSize() {
        return this.imageSize;
    }

    public void setImageSize(UKSize imageSize) {
        this.imageSize = imageSize;
    }

    public UKInt getAnimationDuration() {
        return this.animationDuration;
    }

    public void setAnimationDuration(UKInt animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Compares all eight fields pairwise through JceUtil.equals; the result is true only when
     * every pair matches.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKLoadingView t = (UKLoadingView) o;
        if (JceUtil.equals(this.id, t.id) && JceUtil.equals(this.zIndex, t.zIndex) && JceUtil.equals(this.rect, t.rect) && JceUtil.equals(this.invisible, t.invisible) && JceUtil.equals(this.backgroundColor, t.backgroundColor) && JceUtil.equals(this.loadingImage, t.loadingImage) && JceUtil.equals(this.imageSize, t.imageSize) && JceUtil.equals(this.animationDuration, t.animationDuration)) {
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
     * Object.clone makes a shallow copy, so the copy's fields point at the same nested UKInt,
     * UKRect and other instances, and a change to one nested value shows through both.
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
     * Field order and tag numbers must match readFrom; id, rect, loadingImage, imageSize and
     * animationDuration are written unconditionally because readFrom requires them.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        // Optional tag: with only zIndex null, the output carries tags 0 and 2 through 7, and a
        // reader finds tag 1 missing.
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
        _os.write(this.loadingImage, 5);
        _os.write(this.imageSize, 6);
        _os.write(this.animationDuration, 7);
    }

    /**
     * Static and shared by all instances: each cache object is handed to the decoder as a template
     * naming the struct type to build for its tag.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKImage cache_loadingImage = new UKImage();
    static UKSize cache_imageSize = new UKSize();
    static UKInt cache_animationDuration = new UKInt();

    /**
     * The third argument is the required flag: true for tags 0, 2, 5, 6 and 7, so the decoder
     * rejects input lacking any of them, while false lets tags 1, 3 and 4 be absent.
     */
    public void readFrom(JceInputStream _is) {
        this.id = (UKInt) _is.read(cache_id, 0, true);
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
        this.loadingImage = (UKImage) _is.read(cache_loadingImage, 5, true);
        this.imageSize = (UKSize) _is.read(cache_imageSize, 6, true);
        this.animationDuration = (UKInt) _is.read(cache_animationDuration, 7, true);
    }

    /**
     * Writes each field with its name as a label, at the given indent level, into the supplied
     * builder in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.loadingImage, "loadingImage");
        _ds.display(this.imageSize, "imageSize");
        _ds.display(this.animationDuration, "animationDuration");
    }

    /**
     * Unlabelled form; the flag is true for every field except the last, which marks the end of
     * the chain.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.loadingImage, true);
        _ds.displaySimple(this.imageSize, true);
        _ds.displaySimple(this.animationDuration, false);
    }
}
