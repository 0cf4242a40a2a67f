/*
 * JCE struct that identifies where a callback came from: the triggering component's id, its type
 * code and the callback type code, at tags 0, 1 and 2. All three are written unconditionally and
 * read as required, so a stream missing any of them fails to decode. targetID must also be set
 * before writeTo. The struct prototype here is initialized inline at its declaration rather than
 * in a static block.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKCallbackTarget extends JceStruct implements Cloneable {

    /**
     * Prototype passed to the stream when reading tag 0 so it decodes a UKInt; it exists once the
     * class is loaded.
     */
    static UKInt cache_targetID = new UKInt();

    static int cache_targetType = 0;

    static int cache_callbackType = 0;

    /**
     * 触发回调的组件ID
     */
    public UKInt targetID = null;

    /**
     * 触发回调的组件类型
     */
    public int targetType = 0;

    /**
     * 回调的类型
     */
    public int callbackType = 0;

    public String className() {
        return "UnityKit.UKCallbackTarget";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKCallbackTarget";
    }

    public UKCallbackTarget() {
    }

    /**
     * Stores the arguments directly; a null targetID is accepted here but cannot be written by
     * writeTo.
     */
    public UKCallbackTarget(UKInt targetID, int targetType, int callbackType) {
        this.targetID = targetID;
        this.targetType = targetType;
        this.callbackType = callbackType;
    }

    public UKInt getTargetID() {
        return targetID;
    }

    public void setTargetID(UKInt targetID) {
        this.targetID = targetID;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Compares the id and both type codes with JceUtil.equals, stopping at the first mismatch.
        UKCallbackTarget t = (UKCallbackTarget) o;
        return (JceUtil.equals(this.targetID, t.targetID))
                && (JceUtil.equals(this.targetType, t.targetType))
                && (JceUtil.equals(this.callbackType, t.callbackType));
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

    /**
     * Tags must match those in readFrom. Every field is always written because readFrom requires
     * all three.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.targetID, 0);
        _os.write(this.targetType, 1);
        _os.write(this.callbackType, 2);
    }

    /**
     * Reads in tag order. The int reads pass the current values as defaults, but with the required
     * flag a missing tag fails rather than falling back to them.
     */
    public void readFrom(JceInputStream _is) {
        this.targetID = (UKInt) _is.read(cache_targetID, 0, true);
        this.targetType = _is.read(this.targetType, 1, true);
        this.callbackType = _is.read(this.callbackType, 2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.targetID, "targetID");
        _ds.display(this.targetType, "targetType");
        _ds.display(this.callbackType, "callbackType");
    }

    /**
     * Only the final value passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.targetID, true);
        _ds.displaySimple(this.targetType, true);
        _ds.displaySimple(this.callbackType, false);
    }

}
