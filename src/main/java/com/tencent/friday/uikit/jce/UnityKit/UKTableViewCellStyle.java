/*
 * Groups a tri-state background image with lists of UKLabel and UKImageView entries, encoded as
 * JCE tags 0, 1 and 2. Every tag is optional: writeTo writes a field only when it is non-null, and
 * readFrom reads each with the required flag false. A style with no fields set therefore encodes
 * to no tags at all. The static templates, including the one-element lists built in the static
 * block, tell the decoder which types to construct.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UKTableViewCellStyle extends JceStruct implements Cloneable {
    /**
     * Decoding template for tag 0, shared by every instance.
     */
    static UKTriStateImage cache_backgroundImage = new UKTriStateImage();
    /**
     * List templates that the static block fills with one blank element each, so the decoder can
     * learn each list's element type.
     */
    static ArrayList<UKLabel> cache_labels;
    static ArrayList<UKImageView> cache_imageViews;
    public UKTriStateImage backgroundImage = null;
    public ArrayList<UKLabel> labels = null;
    public ArrayList<UKImageView> imageViews = null;

    public UKTableViewCellStyle() {
    }

    static {
        // Runs once at class load, after the initializer for cache_backgroundImage, because Java
        // runs static initializers in the order they appear.
        cache_labels = new ArrayList();
        cache_labels.add(new UKLabel());
        cache_imageViews = new ArrayList();
        cache_imageViews.add(new UKImageView());
    }

    /**
     * Keeps the given image and lists by reference, without copying them.
     */
    public UKTableViewCellStyle(UKTriStateImage backgroundImage, ArrayList<UKLabel> labels, ArrayList<UKImageView> imageViews) {
        this.backgroundImage = backgroundImage;
        this.labels = labels;
        this.imageViews = imageViews;
    }

    public String className() {
        return "UnityKit.UKTableViewCellStyle";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTableViewCellStyle";
    }

    public UKTriStateImage getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(UKTriStateImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public ArrayList<UKLabel> getLabels() {
        return this.labels;
    }

    public void setLabels(ArrayList<UKLabel> labels) {
        this.labels = labels;
    }

    public ArrayList<UKImageView> getImageViews() {
        return this.imageViews;
    }

    public void setImageViews(ArrayList<UKImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            return false;
        }
        UKTableViewCellStyle other = (UKTableViewCellStyle) obj;
        // All three fields must match under JceUtil.equals; a null argument has already returned
        // false before the cast.
        if (JceUtil.equals(this.backgroundImage, other.backgroundImage) && JceUtil.equals(this.labels, other.labels) && JceUtil.equals(this.imageViews, other.imageViews)) {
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
            // Shallow copy: the labels and imageViews lists, and the background image, are shared
            // with the clone.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * For example, a style with backgroundImage set and both lists null writes only tag 0.
     * readFrom on that encoding finds tags 1 and 2 absent, which its false flags permit.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        UKTriStateImage backgroundImageValue = this.backgroundImage;
        if (backgroundImageValue != null) {
            jceOutputStream.write(backgroundImageValue, 0);
        }
        ArrayList<UKLabel> labelList = this.labels;
        // An empty list is not null, so it is still written at tag 1.
        if (labelList != null) {
            jceOutputStream.write(labelList, 1);
        }
        ArrayList<UKImageView> imageViewList = this.imageViews;
        if (imageViewList != null) {
            jceOutputStream.write(imageViewList, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in the order 0, 1, 2, the same order writeTo writes them; the list casts
        // are unchecked.
        this.backgroundImage = (UKTriStateImage) jceInputStream.read(cache_backgroundImage, 0, false);
        this.labels = (ArrayList) jceInputStream.read(cache_labels, 1, false);
        this.imageViews = (ArrayList) jceInputStream.read(cache_imageViews, 2, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.backgroundImage, "backgroundImage");
        jceDisplayer.display(this.labels, "labels");
        jceDisplayer.display(this.imageViews, "imageViews");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // imageViews, the last field, is the only one that passes false.
        jceDisplayer.displaySimple(this.backgroundImage, true);
        jceDisplayer.displaySimple(this.labels, true);
        jceDisplayer.displaySimple(this.imageViews, false);
    }
}
