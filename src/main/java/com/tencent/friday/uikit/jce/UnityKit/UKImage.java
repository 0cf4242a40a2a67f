/*
 * Carries an image as a JCE struct: an int type plus an optional file path, raw bytes, url and
 * nine-patch configuration, tagged 0 to 4. writeTo always writes imageType and writes each other
 * field only when it is non-null. readFrom reads all five tags as optional, using static cache_
 * values as templates for the struct and byte-array reads. The static block builds the byte-array
 * and nine-patch templates after the field initializers run. equals compares all five fields, and
 * hashCode returns a constant.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKImage extends JceStruct implements Cloneable {
    static int cache_imageType = 0;
    static UKString cache_filePath = new UKString();
    static byte[] cache_data;
    static UKString cache_url = new UKString();
    static UKNinePatchConfig cache_ninePatchConfig;
    /**
     * Fields are declared in alphabetical order, but the wire layout follows the tags: imageType
     * 0, filePath 1, data 2, url 3, ninePatchConfig 4.
     */
    public byte[] data = null;
    public UKString filePath = null;
    public int imageType = 0;
    public UKNinePatchConfig ninePatchConfig = null;
    public UKString url = null;

    public String className() {
        return "UnityKit.UKImage";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKImage";
    }

    public UKImage() {
    }

    public UKImage(int imageType, UKString filePath, byte[] data, UKString url, UKNinePatchConfig ninePatchConfig) {
        this.imageType = imageType;
        this.filePath = filePath;
        this.data = data;
        this.url = url;
        this.ninePatchConfig = ninePatchConfig;
    }

    public int getImageType() {
        return this.imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public UKString getFilePath() {
        return this.filePath;
    }

    public void setFilePath(UKString filePath) {
        this.filePath = filePath;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public UKString getUrl() {
        return this.url;
    }

    public void setUrl(UKString url) {
        this.url = url;
    }

    public UKNinePatchConfig getNinePatchConfig() {
        return this.ninePatchConfig;
    }

    public void setNinePatchConfig(UKNinePatchConfig ninePatchConfig) {
        this.ninePatchConfig = ninePatchConfig;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        UKImage other = (UKImage) obj;
        if (!JceUtil.equals(this.imageType, other.imageType) || !JceUtil.equals(this.filePath, other.filePath) || !JceUtil.equals(this.data, other.data) || !JceUtil.equals(this.url, other.url) || !JceUtil.equals(this.ninePatchConfig, other.ninePatchConfig)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        try {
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
        // imageType is a primitive, so it is written on every call, even when it is 0.
        jceOutputStream.write(this.imageType, 0);
        if (this.filePath != null) {
            jceOutputStream.write(this.filePath, 1);
        }
        if (this.data != null) {
            // Each tag written here must match the tag read in readFrom. Changing either one
            // breaks streams written by the other side.
            jceOutputStream.write(this.data, 2);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 3);
        }
        if (this.ninePatchConfig != null) {
            jceOutputStream.write(this.ninePatchConfig, 4);
        }
    }

    static {
        // A one-element array holding 0, used only as the byte[] template in readFrom so the
        // stream knows the field's type.
        byte[] bytes = new byte[1];
        bytes[0] = 0;
        cache_data = bytes;
        // Assigned here rather than at its declaration. Static initialization completes before any
        // instance method runs, so readFrom always sees it set.
        cache_ninePatchConfig = new UKNinePatchConfig();
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passes the current imageType as the fallback, so when tag 0 is absent the field keeps
        // its value, which is 0 on a fresh instance.
        this.imageType = jceInputStream.read(this.imageType, 0, false);
        this.filePath = (UKString) jceInputStream.read(cache_filePath, 1, false);
        this.data = jceInputStream.read(cache_data, 2, false);
        this.url = (UKString) jceInputStream.read(cache_url, 3, false);
        this.ninePatchConfig = (UKNinePatchConfig) jceInputStream.read(cache_ninePatchConfig, 4, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.imageType, "imageType");
        _ds.display(this.filePath, "filePath");
        _ds.display(this.data, "data");
        _ds.display(this.url, "url");
        _ds.display(this.ninePatchConfig, "ninePatchConfig");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // Every field but the last passes true, so separators fall between the five values.
        _ds.displaySimple(this.imageType, true);
        _ds.displaySimple(this.filePath, true);
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.url, true);
        _ds.displaySimple(this.ninePatchConfig, false);
    }
}
