/*
 * Describes a marker icon as a JCE struct with a required size plus an optional offset and
 * optional lists of image views and labels. writeTo emits size under tag 0 and each remaining
 * field under tags 1 to 3 only when it is non-null. readFrom reads the same tags and requires only
 * tag 0. The static cache_ fields act as decoder templates, and the static block seeds each list
 * template with one sample element so the element type can be resolved. equals, display and
 * displaySimple follow the fields in tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UKMarkerIcon extends JceStruct implements Cloneable {
    static UKSize cache_size = new UKSize();
    static UKOffset cache_offset = new UKOffset();
    /**
     * The list templates must not be empty, because the decoder takes the element type from the
     * list's first entry.
     */
    static ArrayList<UKImageView> cache_imageViews = new ArrayList<>();
    static ArrayList<UKLabel> cache_labels;
    public UKSize size = null;
    public UKOffset offset = null;
    public ArrayList<UKImageView> imageViews = null;
    public ArrayList<UKLabel> labels = null;

    static {
        UKImageView ukImageView = new UKImageView();
        cache_imageViews.add(ukImageView);
        cache_labels = new ArrayList<>();
        UKLabel ukLabel = new UKLabel();
        cache_labels.add(ukLabel);
    }

    public String className() {
        return "UnityKit.UKMarkerIcon";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMarkerIcon";
    }

    public UKMarkerIcon() {
    }

    public UKMarkerIcon(UKSize size, UKOffset offset, ArrayList<UKImageView> imageViews, ArrayList<UKLabel> labels) {
        this.size = size;
        this.offset = offset;
        this.imageViews = imageViews;
        this.labels = labels;
    }

    public UKSize getSize() {
        return this.size;
    }

    public void setSize(UKSize ukSize) {
        this.size = ukSize;
    }

    public UKOffset getOffset() {
        return this.offset;
    }

    public void setOffset(UKOffset ukOffset) {
        this.offset = ukOffset;
    }

    public ArrayList<UKImageView> getImageViews() {
        return this.imageViews;
    }

    public void setImageViews(ArrayList<UKImageView> arrayList) {
        this.imageViews = arrayList;
    }

    public ArrayList<UKLabel> getLabels() {
        return this.labels;
    }

    public void setLabels(ArrayList<UKLabel> arrayList) {
        this.labels = arrayList;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKMarkerIcon t = (UKMarkerIcon) o;
        // All four fields, including both lists, must match for the result to be true.
        if (JceUtil.equals(this.size, t.size) && JceUtil.equals(this.offset, t.offset) && JceUtil.equals(this.imageViews, t.imageViews) && JceUtil.equals(this.labels, t.labels)) {
            return true;
        }
        return false;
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Only size is written unconditionally, since tag 0 is the only tag readFrom requires, so
        // it must be set before encoding.
        _os.write(this.size, 0);
        if (this.offset != null) {
            _os.write(this.offset, 1);
        }
        // A null list is omitted entirely, while an empty non-null list is still written under its
        // tag.
        if (this.imageViews != null) {
            _os.write(this.imageViews, 2);
        }
        if (this.labels != null) {
            _os.write(this.labels, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.size = (UKSize) _is.read((JceStruct) cache_size, 0, true);
        this.offset = (UKOffset) _is.read((JceStruct) cache_offset, 1, false);
        // The raw ArrayList cast relies on cache_imageViews to fix the element type. Tag 2 may be
        // absent, so this matches writeTo skipping a null list.
        this.imageViews = (ArrayList) _is.read(cache_imageViews, 2, false);
        this.labels = (ArrayList) _is.read(cache_labels, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.size, "size");
        _ds.display((JceStruct) this.offset, "offset");
        _ds.display(this.imageViews, "imageViews");
        _ds.display(this.labels, "labels");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.size, true);
        _ds.displaySimple((JceStruct) this.offset, true);
        _ds.displaySimple(this.imageViews, true);
        // Only the last field passes false; keep that when adding fields.
        _ds.displaySimple(this.labels, false);
    }
}
