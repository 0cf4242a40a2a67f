/*
 * Represents a two-axis offset as a JCE struct of two UKInt values, with x under tag 0 and y under
 * tag 1. Both are written unconditionally and read as required, and cache_x and cache_y serve as
 * the decoder templates. UKMarkerIcon and UKMarkerInfoWindow embed this struct as their optional
 * offset field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKOffset extends JceStruct implements Cloneable {
    /**
     * Static type templates passed to JceInputStream.read by readFrom.
     */
    static UKInt cache_x = new UKInt();
    static UKInt cache_y = new UKInt();
    public UKInt x = null;
    public UKInt y = null;

    public String className() {
        return "UnityKit.UKOffset";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKOffset";
    }

    public UKOffset() {
    }

    public UKOffset(UKInt x, UKInt y) {
        this.x = x;
        this.y = y;
    }

    public UKInt getX() {
        return this.x;
    }

    public void setX(UKInt ukInt) {
        this.x = ukInt;
    }

    public UKInt getY() {
        return this.y;
    }

    public void setY(UKInt ukInt) {
        this.y = ukInt;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKOffset t = (UKOffset) o;
        if (JceUtil.equals(this.x, t.x) && JceUtil.equals(this.y, t.y)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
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

    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 must stay in step with readFrom and peers. x and y have no null check
        // because both are required on read, so set both before encoding.
        _os.write(this.x, 0);
        _os.write(this.y, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.x = (UKInt) _is.read((JceStruct) cache_x, 0, true);
        this.y = (UKInt) _is.read((JceStruct) cache_y, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.x, "x");
        _ds.display((JceStruct) this.y, "y");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.x, true);
        // The last field passes false; keep that when adding fields.
        _ds.displaySimple((JceStruct) this.y, false);
    }
}
