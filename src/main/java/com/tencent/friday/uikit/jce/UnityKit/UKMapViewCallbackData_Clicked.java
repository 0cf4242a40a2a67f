/*
 * Holds two UKInt values, markerID and idx, at tags 0 and 1. Both are written unconditionally by
 * writeTo and read as required by readFrom, so the decoder rejects input that lacks either tag.
 * display and displaySimple print the pair in tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKMapViewCallbackData_Clicked extends JceStruct implements Cloneable {
    public UKInt markerID = null;
    public UKInt idx = null;

    public UKMapViewCallbackData_Clicked() {
    }

    public UKMapViewCallbackData_Clicked(UKInt markerID, UKInt idx) {
        this.markerID = markerID;
        this.idx = idx;
    }

    public String className() {
        return "UnityKit.UKMapViewCallbackData_Clicked";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMapViewCallbackData_Clicked";
    }

    public UKInt getMarkerID() {
        return this.markerID;
    }

    public void setMarkerID(UKInt markerID) {
        this.markerID = markerID;
    }

    public UKInt getIdx() {
        return this.idx;
    }

    public void setIdx(UKInt idx) {
        this.idx = idx;
    }

    /**
     * True only when both markerID and idx match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKMapViewCallbackData_Clicked t = (UKMapViewCallbackData_Clicked) o;
        if (JceUtil.equals(this.markerID, t.markerID) && JceUtil.equals(this.idx, t.idx)) {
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
     * The copy is shallow, so it shares the same two UKInt instances as the original.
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
     * Neither field is null-checked, unlike the optional fields of the view structs, because
     * readFrom requires both tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.markerID, 0);
        _os.write(this.idx, 1);
    }

    static UKInt cache_markerID = new UKInt();
    static UKInt cache_idx = new UKInt();

    /**
     * Both reads pass true for required, so the decoder rejects input lacking tag 0 or tag 1.
     */
    public void readFrom(JceInputStream _is) {
        this.markerID = (UKInt) _is.read(cache_markerID, 0, true);
        this.idx = (UKInt) _is.read(cache_idx, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.markerID, "markerID");
        _ds.display(this.idx, "idx");
    }

    /**
     * The flag is false only for idx, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.markerID, true);
        _ds.displaySimple(this.idx, false);
    }
}
