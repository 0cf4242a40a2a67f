/*
 * Wraps a single String as a JCE struct, writing it at tag 0 and reading it back as a required
 * string.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKString extends JceStruct implements Cloneable {
    /**
     * Defaults to an empty string rather than null, unlike the struct-typed fields of the sibling
     * classes.
     */
    public String val = "";

    public UKString() {
    }

    public UKString(String val) {
        this.val = val;
    }

    public String className() {
        return "UnityKit.UKString";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKString";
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
        // Equality depends only on val, compared through JceUtil.equals.
        return JceUtil.equals(this.val, ((UKString) obj).val);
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
        try {
            // Shallow copy; because String is immutable, the val shared with the clone cannot be
            // changed through either object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written at tag 0 with no null check, and readFrom requires this tag back.
        jceOutputStream.write(this.val, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The decoded string replaces val entirely.
        this.val = jceInputStream.readString(0, true);
    }

    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.val, "val");
    }

    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.val, false);
    }
}
