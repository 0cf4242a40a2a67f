/*
 * JCE-serializable wrapper around a single boolean, used by the other UnityKit structs as a field
 * type that can be left null. writeTo and readFrom both use tag 0, and the read marks the field as
 * required, so a stream without tag 0 fails to decode. display and displaySimple render the value
 * into a StringBuilder for debug output.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKBool extends JceStruct implements Cloneable {

    /**
     * Defaults to true, so a no-argument instance means true until setVal or readFrom changes it.
     */
    public boolean val = true;

    public String className() {
        return "UnityKit.UKBool";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKBool";
    }

    public UKBool() {
    }

    public UKBool(boolean val) {
        this.val = val;
    }

    public boolean getVal() {
        return val;
    }

    public void setVal(boolean val) {
        this.val = val;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        UKBool t = (UKBool) o;
        return (JceUtil.equals(this.val, t.val));
    }

    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public Object clone() {
        Object o = null;
        try {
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
        // The current val is passed as the read default, but because the required flag is set, a
        // missing tag fails instead of falling back to it.
        this.val = _is.read(this.val, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.val, "val");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // False means no separator is appended, since this is the only field.
        _ds.displaySimple(this.val, false);
    }
}
