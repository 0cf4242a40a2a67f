/*
 * Carries one UKInt, idx, as a JCE struct at tag 0. writeTo and readFrom mirror each other and
 * treat that tag as required. The static cache_idx serves as the decoding template.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKTableViewCallbackData_Clicked extends JceStruct implements Cloneable {
    static UKInt cache_idx = new UKInt();
    /**
     * Starts as null. writeTo writes it at tag 0 with no null check, and readFrom reads tag 0 as
     * required.
     */
    public UKInt idx = null;

    public UKTableViewCallbackData_Clicked() {
    }

    public UKTableViewCallbackData_Clicked(UKInt idx) {
        this.idx = idx;
    }

    public String className() {
        return "UnityKit.UKTableViewCallbackData_Clicked";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTableViewCallbackData_Clicked";
    }

    public UKInt getIdx() {
        return this.idx;
    }

    public void setIdx(UKInt idx) {
        this.idx = idx;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality depends only on idx, compared through JceUtil.equals.
        return JceUtil.equals(this.idx, ((UKTableViewCallbackData_Clicked) obj).idx);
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
            // Shallow copy, so the clone and this instance share one idx object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.idx, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The true flag marks tag 0 as required, matching the unconditional write in writeTo.
        this.idx = (UKInt) jceInputStream.read(cache_idx, 0, true);
    }

    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.idx, "idx");
    }

    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.idx, false);
    }
}
