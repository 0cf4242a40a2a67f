/*
 * JCE struct that carries the payload for a button-clicked callback. Its only content is the int
 * resevered, at tag 0. writeTo always writes the field, while readFrom treats it as optional, so
 * the struct decodes even from a stream without tag 0.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKButtonCallbackData_Clicked extends JceStruct implements Cloneable {

    /**
     * Starts at 0, and stays at 0 after readFrom on a fresh instance if the stream has no tag 0.
     */
    public int resevered = 0;

    public String className() {
        return "UnityKit.UKButtonCallbackData_Clicked";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKButtonCallbackData_Clicked";
    }

    public UKButtonCallbackData_Clicked() {
    }

    public UKButtonCallbackData_Clicked(int resevered) {
        this.resevered = resevered;
    }

    public int getResevered() {
        return resevered;
    }

    public void setResevered(int resevered) {
        this.resevered = resevered;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        UKButtonCallbackData_Clicked t = (UKButtonCallbackData_Clicked) o;
        return (JceUtil.equals(this.resevered, t.resevered));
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
        // Written even when 0, since an int field cannot be skipped the way a null struct can.
        _os.write(this.resevered, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Passing the field itself as the default means a missing tag leaves resevered unchanged
        // instead of failing the decode.
        this.resevered = _is.read(this.resevered, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.resevered, "resevered");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // False suppresses the trailing separator after the single value.
        _ds.displaySimple(this.resevered, false);
    }

}
