/*
 * Argument struct for moving one marker on the map: the marker's id and its new coordinate.
 * writeTo emits both fields under tags 0 and 1 without null checks. readFrom reads both as
 * required, so decoding fails unless both tags are present. Within UKMapViewMethod this struct
 * sits under tag 8, which is optional as a whole even though its own two fields are required.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * ValueType: UKMapViewMethod_setMarkerPosition
 * .MapView对象方法调用结构体:setMarkerPosition
 * 
 */
public final class UKMapViewMethod_setMarkerPosition extends JceStruct implements Cloneable {
    /**
     * Static type templates passed to the reader in readFrom, for tags 0 and 1.
     */
    static UKInt cache_markerID = new UKInt();
    static UKCoordinate cache_position = new UKCoordinate();

    // 标记的唯一标识
    public UKInt markerID = null;
    // 新的坐标
    public UKCoordinate position = null;

    public String className() {
        return "UnityKit.UKMapViewMethod_setMarkerPosition";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMapViewMethod_setMarkerPosition";
    }

    public UKMapViewMethod_setMarkerPosition() {
    }

    /**
     * Stores the id and coordinate references as given.
     */
    public UKMapViewMethod_setMarkerPosition(
            UKInt markerID,
            UKCoordinate position) {
        this.markerID = markerID;
        this.position = position;
    }

    public UKInt getMarkerID() {
        return markerID;
    }

    public void setMarkerID(UKInt markerID) {
        this.markerID = markerID;
    }

    public UKCoordinate getPosition() {
        return position;
    }

    public void setPosition(UKCoordinate position) {
        this.position = position;
    }

    /**
     * Compares markerID and then position through JceUtil.equals. It yields true only when both
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        } else {
            UKMapViewMethod_setMarkerPosition me = (UKMapViewMethod_setMarkerPosition) o;
            return true
                    && JceUtil.equals(this.markerID, me.markerID)
                    && JceUtil.equals(this.position, me.position);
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

    /**
     * The copy is shallow: the clone and the original share the same markerID and position
     * objects.
     */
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
     * Tag 0 carries the id and tag 1 carries the coordinate. The reader expects the same
     * numbering.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(markerID, 0);
        _os.write(position, 1);
    }

    /**
     * Both reads pass true for required, so input missing either tag fails to decode instead of
     * leaving a field null.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.markerID = (UKInt) _is.read(cache_markerID, 0, true);
        this.position = (UKCoordinate) _is.read(cache_position, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(markerID, "markerID");
        _ds.display(position, "position");
    }

    /**
     * markerID is followed by a separator. position is last, so none follows it.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(markerID, true);
        _ds.displaySimple(position, false);
    }
}
