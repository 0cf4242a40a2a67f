/*
 * Carries the payload of a check box value-changed callback: one isChecked flag, encoded as a
 * required Jce field under tag 0 and printable through display and displaySimple. equals compares
 * that flag, and hashCode always returns 0.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKCheckBoxCallbackData_ValueChanged extends JceStruct implements Cloneable {
    /**
     * Prototype handed to the decoder so it builds a UKBool for tag 0.
     */
    static UKBool cache_isChecked = new UKBool();
    public UKBool isChecked = null;

    public String className() {
        return "UnityKit.UKCheckBoxCallbackData_ValueChanged";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKCheckBoxCallbackData_ValueChanged";
    }

    public UKCheckBoxCallbackData_ValueChanged() {
    }

    public UKCheckBoxCallbackData_ValueChanged(UKBool isChecked) {
        this.isChecked = isChecked;
    }

    public UKBool getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(UKBool isChecked) {
        this.isChecked = isChecked;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKCheckBoxCallbackData_ValueChanged typ = (UKCheckBoxCallbackData_ValueChanged) o;
        return JceUtil.equals(this.isChecked, typ.isChecked);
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
     * Returns null when cloning is refused and assertions are off.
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
     * Written even when null, because readFrom treats tag 0 as required.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.isChecked, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The true flag marks tag 0 as required by the decoder.
        this.isChecked = (UKBool) _is.read(cache_isChecked, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.isChecked, "isChecked");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passes false because isChecked is the only field and therefore also the last.
        _ds.displaySimple(this.isChecked, false);
    }
}
