/*
 * Carries up to four optional view settings (frame rectangle, visibility flag, background color,
 * image) as one JCE struct that is encoded and decoded by tag. writeTo emits only the non-null
 * fields under tags 0 to 3. readFrom reads the same tags back, so any field a sender left null
 * arrives as null. The static cache_ objects are shared by every instance and are read only by
 * readFrom, which hands them to the stream as templates for the struct type to decode.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKImageViewMethod extends JceStruct implements Cloneable {

    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();
    static UKImage cache_setImage = new UKImage();

    /**
     * 设置 Frame
     */
    public UKRect setRect = null;

    public UKBool setInvisible = null;

    public UKColor setBackgroundColor = null;

    public UKImage setImage = null;

    public UKImageViewMethod() {
    }

    public UKImageViewMethod(UKRect setRect, UKBool setInvisible, UKColor setBackgroundColor, UKImage setImage) {
        this.setRect = setRect;
        this.setInvisible = setInvisible;
        this.setBackgroundColor = setBackgroundColor;
        this.setImage = setImage;
    }

    public String className() {
        return "UnityKit.UKImageViewMethod";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKImageViewMethod";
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

    public UKImage getSetImage() {
        return setImage;
    }

    public void setSetImage(UKImage setImage) {
        this.setImage = setImage;
    }

    /**
     * Returns false for null; otherwise it is true only when all four fields match pairwise under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKImageViewMethod t = (UKImageViewMethod) o;
        return (JceUtil.equals(this.setRect, t.setRect))
                && (JceUtil.equals(this.setInvisible, t.setInvisible))
                && (JceUtil.equals(this.setBackgroundColor, t.setBackgroundColor))
                && (JceUtil.equals(this.setImage, t.setImage));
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
     * Object.clone copies only field references, so the copy shares its UKRect, UKBool, UKColor
     * and UKImage objects with the original. The catch cannot fire because this class implements
     * Cloneable.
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
     * Each field is written only when non-null, under a fixed tag; for example, with only setImage
     * set the output holds tag 3 alone. These tag numbers must stay equal to those in readFrom, or
     * encoded data lands in the wrong field on decode.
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
        if (null != this.setImage) {
            _os.write(this.setImage, 3);
        }
    }

    /**
     * Every read is optional (false), so an absent tag sets its field to null instead of failing.
     * Decoding the example above gives null setRect, setInvisible and setBackgroundColor, and a
     * newly decoded UKImage in setImage.
     */
    public void readFrom(JceInputStream _is) {
        this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
        this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
        this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
        this.setImage = (UKImage) _is.read(cache_setImage, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.setRect, "setRect");
        _ds.display(this.setInvisible, "setInvisible");
        _ds.display(this.setBackgroundColor, "setBackgroundColor");
        _ds.display(this.setImage, "setImage");
    }

    /**
     * Writes values without names in tag order; every call but the last passes true, so a
     * separator follows each value except setImage.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.setRect, true);
        _ds.displaySimple(this.setInvisible, true);
        _ds.displaySimple(this.setBackgroundColor, true);
        _ds.displaySimple(this.setImage, false);
    }
}
