/*
 * Argument struct for the clear-all-markers operation. It holds only a placeholder int, so it has
 * one field to encode. writeTo always emits that int under tag 0. readFrom reads the tag as
 * optional and keeps the field's current value when the tag is absent. Its presence under tag 7 of
 * UKMapViewMethod is what carries the request.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * ValueType: UKMapViewMethod_clearAllMarkers
 * .MapView对象方法调用结构体:clearAllMarkers
 * 
 */
public final class UKMapViewMethod_clearAllMarkers extends JceStruct implements Cloneable {
    // 占位属性
    public int reserved = 0;

    public String className() {
        return "UnityKit.UKMapViewMethod_clearAllMarkers";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMapViewMethod_clearAllMarkers";
    }

    /**
     * reserved keeps its initial value of 0.
     */
    public UKMapViewMethod_clearAllMarkers() {
    }

    public UKMapViewMethod_clearAllMarkers(
            int reserved) {
        this.reserved = reserved;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    /**
     * Compares the single reserved int through JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        } else {
            UKMapViewMethod_clearAllMarkers me = (UKMapViewMethod_clearAllMarkers) o;
            return true
                    && JceUtil.equals(this.reserved, me.reserved);
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception E) {
            E.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * The int is written under tag 0 on every call, including when it is 0.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(reserved, 0);
    }

    /**
     * The current value of reserved is passed as the default. If tag 0 is missing, the field keeps
     * what it held, for example 0 on a freshly built instance.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.reserved = _is.read(reserved, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reserved, "reserved");
    }

    /**
     * There is one field, so it passes false and gets no trailing separator.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reserved, false);
    }
}
