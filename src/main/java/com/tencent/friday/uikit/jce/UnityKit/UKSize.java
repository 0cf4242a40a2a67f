/*
 * Holds a width and a height, each a UKInt, and converts them to and from the JCE binary format.
 * writeTo puts width at tag 0 and height at tag 1, and readFrom reads those same tags back,
 * marking both as required. The static cache objects serve only as decoding templates and are
 * shared by every UKSize. display and displaySimple render the two fields as text.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKSize extends JceStruct implements Cloneable {
    /**
     * Templates passed to JceInputStream.read so the stream knows to build a UKInt for each tag;
     * one pair is shared by all instances.
     */
    static UKInt cache_width = new UKInt();
    static UKInt cache_height = new UKInt();
    public UKInt width = null;
    public UKInt height = null;

    public UKSize() {
    }

    public UKSize(UKInt width, UKInt height) {
        this.width = width;
        this.height = height;
    }

    public String className() {
        return "UnityKit.UKSize";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKSize";
    }

    public UKInt getWidth() {
        return this.width;
    }

    public void setWidth(UKInt width) {
        this.width = width;
    }

    public UKInt getHeight() {
        return this.height;
    }

    public void setHeight(UKInt height) {
        this.height = height;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            return false;
        }
        // Compares field by field through JceUtil.equals, so two sizes match only when both width
        // and height match.
        UKSize other = (UKSize) obj;
        if (JceUtil.equals(this.width, other.width) && JceUtil.equals(this.height, other.height)) {
            result = true;
        }
        return result;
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
            // Object.clone makes a shallow copy, so the clone shares the same width and height
            // objects with this instance.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers must stay in step with readFrom and with any peer that decodes this
        // struct; renumbering breaks existing encodings.
        jceOutputStream.write(this.width, 0);
        jceOutputStream.write(this.height, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The true flag marks each tag as required, so both fields are expected in every encoded
        // UKSize.
        this.width = (UKInt) jceInputStream.read(cache_width, 0, true);
        this.height = (UKInt) jceInputStream.read(cache_height, 1, true);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.width, "width");
        jceDisplayer.display(this.height, "height");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Width passes true and height, the last field, passes false.
        jceDisplayer.displaySimple(this.width, true);
        jceDisplayer.displaySimple(this.height, false);
    }
}
