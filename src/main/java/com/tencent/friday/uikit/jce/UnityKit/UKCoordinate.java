/*
 * Holds a latitude and longitude pair as two UKDouble values, both required Jce fields under tags
 * 0 and 1. writeTo and readFrom use those tags in that order, equals compares both fields,
 * hashCode always yields 0, and the display methods print the pair.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKCoordinate extends JceStruct implements Cloneable {
    /**
     * Shared prototypes that tell the decoder to build UKDouble values for tags 0 and 1.
     */
    static UKDouble cache_latitude = new UKDouble();
    static UKDouble cache_longitude = new UKDouble();
    public UKDouble latitude = null;
    public UKDouble longitude = null;

    public String className() {
        return "UnityKit.UKCoordinate";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKCoordinate";
    }

    public UKCoordinate() {
    }

    public UKCoordinate(UKDouble latitude, UKDouble longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public UKDouble getLatitude() {
        return this.latitude;
    }

    public void setLatitude(UKDouble latitude) {
        this.latitude = latitude;
    }

    public UKDouble getLongitude() {
        return this.longitude;
    }

    public void setLongitude(UKDouble longitude) {
        this.longitude = longitude;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKCoordinate typ = (UKCoordinate) o;
        return JceUtil.equals(this.latitude, typ.latitude) && JceUtil.equals(this.longitude, typ.longitude);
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
     * Returns null if super.clone() refuses and assertions are off.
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
     * Both fields are written even when null, since readFrom requires both tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.latitude, 0);
        _os.write(this.longitude, 1);
    }

    /**
     * Latitude must stay on tag 0 and longitude on tag 1; swapping the tags would silently swap
     * the two values in any data already encoded.
     */
    public void readFrom(JceInputStream _is) {
        this.latitude = (UKDouble) _is.read(cache_latitude, 0, true);
        this.longitude = (UKDouble) _is.read(cache_longitude, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.latitude, "latitude");
        _ds.display(this.longitude, "longitude");
    }

    /**
     * Compact output: latitude passes true and longitude, the last field, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.latitude, true);
        _ds.displaySimple(this.longitude, false);
    }
}
