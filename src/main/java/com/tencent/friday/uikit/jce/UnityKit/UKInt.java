/*
 * Wraps a single int in a JCE struct so it can be serialised, compared and printed. writeTo puts
 * val at tag 0 and readFrom reads tag 0 back as a required field, passing the current val as the
 * default, so both must keep the same tag for a round-trip to match. display writes the value
 * labelled "val", while displaySimple writes it bare.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * JCE struct that wraps one int at required tag 0 (ids, sizes, coordinates and colour parts).
 */
public final class UKInt extends JceStruct implements Cloneable {
    public int val = 0;

    public String className() {
        return "UnityKit.UKInt";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKInt";
    }

    public UKInt() {
    }

    public UKInt(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        UKInt t = (UKInt) o;
        // Two structs are equal when their values are equal, and hashCode returns val itself, so
        // equal structs hash alike.
        return (JceUtil.equals(this.val, t.val));
    }

    public int hashCode() {
        return val;
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies field by field, which for a single int is a full copy.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.val, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.val = _is.read(this.val, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.val, "val");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.val, false);
    }
}
