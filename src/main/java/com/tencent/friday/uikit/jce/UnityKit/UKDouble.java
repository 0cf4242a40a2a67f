/*
 * Wraps one string, val, as a JCE struct, so the value travels as text. writeTo puts val at tag 0
 * and readFrom reads tag 0 back as a required string, so the two tags must stay in step. equals
 * compares val, hashCode returns a constant, and the display methods render val for debug output.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKDouble extends JceStruct implements Cloneable {
    /**
     * Starts as the empty string rather than null, since writeTo writes it without a null check.
     */
    public String val = "";

    public String className() {
        return "UnityKit.UKDouble";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKDouble";
    }

    public UKDouble() {
    }

    public UKDouble(String val) {
        this.val = val;
    }

    public String getVal() {
        return this.val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Casts without an instanceof check, so an argument of another class raises
        // ClassCastException.
        return JceUtil.equals(this.val, ((UKDouble) obj).val);
    }

    public int hashCode() {
        int result;
        try {
            // Always ends with result 0 after printing a stack trace, so in a hash-based
            // collection every instance shares one bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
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

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.val, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.val = jceInputStream.readString(0, true);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.val, "val");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.val, false);
    }
}
