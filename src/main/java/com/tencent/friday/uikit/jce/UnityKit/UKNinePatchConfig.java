/*
 * Holds two points, p1 and p2, as a JCE struct in which both fields are required. writeTo writes
 * them under tags 0 and 1, and readFrom reads those tags with the required flag, using cache_p1
 * and cache_p2 as decoder templates. No field here is optional, so a stream missing either point
 * fails to decode.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKNinePatchConfig extends JceStruct implements Cloneable {
    /**
     * There is one template per tag even though both are UKPoint; readFrom uses each only to say
     * which type to decode.
     */
    static UKPoint cache_p1 = new UKPoint();
    static UKPoint cache_p2 = new UKPoint();
    public UKPoint p1 = null;
    public UKPoint p2 = null;

    public String className() {
        return "UnityKit.UKNinePatchConfig";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKNinePatchConfig";
    }

    public UKNinePatchConfig() {
    }

    public UKNinePatchConfig(UKPoint p1, UKPoint p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    public UKPoint getP1() {
        return this.p1;
    }

    public void setP1(UKPoint ukPoint) {
        this.p1 = ukPoint;
    }

    public UKPoint getP2() {
        return this.p2;
    }

    public void setP2(UKPoint ukPoint) {
        this.p2 = ukPoint;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKNinePatchConfig t = (UKNinePatchConfig) o;
        if (JceUtil.equals(this.p1, t.p1) && JceUtil.equals(this.p2, t.p2)) {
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
        // There are no null checks because readFrom requires both tags, so both points must be set
        // before encoding.
        _os.write(this.p1, 0);
        _os.write(this.p2, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Required flag on both reads means a stream lacking p1 or p2 cannot be decoded into this
        // struct.
        this.p1 = (UKPoint) _is.read((JceStruct) cache_p1, 0, true);
        this.p2 = (UKPoint) _is.read((JceStruct) cache_p2, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.p1, "p1");
        _ds.display((JceStruct) this.p2, "p2");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.p1, true);
        // The last field passes false; keep that on whichever field ends the list.
        _ds.displaySimple((JceStruct) this.p2, false);
    }
}
