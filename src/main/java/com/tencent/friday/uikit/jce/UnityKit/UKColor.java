/*
 * Represents a colour as four UKInt channels r, g, b and a, each a required Jce field under tags 0
 * to 3. writeTo emits all four without null checks and readFrom marks all four as required, so
 * both sides expect every channel to be present. display and displaySimple print the channels in
 * the same order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKColor extends JceStruct implements Cloneable {
    /**
     * Static prototypes shared by all instances; they only tell the decoder which type to build
     * for each tag.
     */
    static UKInt cache_r = new UKInt();
    static UKInt cache_g = new UKInt();
    static UKInt cache_b = new UKInt();
    static UKInt cache_a = new UKInt();
    public UKInt r = null;
    public UKInt g = null;
    public UKInt b = null;
    public UKInt a = null;

    public String className() {
        return "UnityKit.UKColor";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKColor";
    }

    public UKColor() {
    }

    public UKColor(UKInt r, UKInt g, UKInt b, UKInt a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public UKInt getR() {
        return this.r;
    }

    public void setR(UKInt r) {
        this.r = r;
    }

    public UKInt getG() {
        return this.g;
    }

    public void setG(UKInt g) {
        this.g = g;
    }

    public UKInt getB() {
        return this.b;
    }

    public void setB(UKInt b) {
        this.b = b;
    }

    public UKInt getA() {
        return this.a;
    }

    public void setA(UKInt a) {
        this.a = a;
    }

    /**
     * Two colours are equal only when r, g, b and a each match under JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKColor typ = (UKColor) o;
        return JceUtil.equals(this.r, typ.r) && JceUtil.equals(this.g, typ.g) && JceUtil.equals(this.b, typ.b) && JceUtil.equals(this.a, typ.a);
    }

    /**
     * Returns 0 for every colour after printing a stack trace.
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
     * No null checks here: unlike the optional fields of UKCheckBox, every channel is required,
     * and the tag order 0 to 3 must match readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.r, 0);
        _os.write(this.g, 1);
        _os.write(this.b, 2);
        _os.write(this.a, 3);
    }

    /**
     * The true flag on each read marks all four channels as mandatory when decoding.
     */
    public void readFrom(JceInputStream _is) {
        this.r = (UKInt) _is.read(cache_r, 0, true);
        this.g = (UKInt) _is.read(cache_g, 1, true);
        this.b = (UKInt) _is.read(cache_b, 2, true);
        this.a = (UKInt) _is.read(cache_a, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.r, "r");
        _ds.display(this.g, "g");
        _ds.display(this.b, "b");
        _ds.display(this.a, "a");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.r, true);
        _ds.displaySimple(this.g, true);
        _ds.displaySimple(this.b, true);
        // a is the last channel, so it alone passes false.
        _ds.displaySimple(this.a, false);
    }
}
