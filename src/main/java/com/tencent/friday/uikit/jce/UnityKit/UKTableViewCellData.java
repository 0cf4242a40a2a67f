/*
 * Holds one row's contents as two lists, texts of UKString and images of UKImage, encoded as JCE
 * tags 0 and 1. Both tags are optional: writeTo skips a null list, and readFrom reads each one
 * with the required flag set to false. Static one-element lists tell the decoder the element type
 * of each list.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UKTableViewCellData extends JceStruct implements Cloneable {
    /**
     * Decoding templates for the two lists; each holds one blank element whose type tells
     * JceInputStream how to build the entries.
     */
    static ArrayList<UKString> cache_texts;
    static ArrayList<UKImage> cache_images;
    public ArrayList<UKString> texts = null;
    public ArrayList<UKImage> images = null;

    public UKTableViewCellData() {
    }

    static {
        // Runs once when the class loads and fills the two templates, which every instance then
        // shares.
        cache_texts = new ArrayList();
        UKString text = new UKString();
        cache_texts.add(text);
        cache_images = new ArrayList();
        UKImage image = new UKImage();
        cache_images.add(image);
    }

    /**
     * Stores the given lists by reference, so later changes to those lists show through this
     * object.
     */
    public UKTableViewCellData(ArrayList<UKString> texts, ArrayList<UKImage> images) {
        this.texts = texts;
        this.images = images;
    }

    public String className() {
        return "UnityKit.UKTableViewCellData";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTableViewCellData";
    }

    public ArrayList<UKString> getTexts() {
        return this.texts;
    }

    public void setTexts(ArrayList<UKString> texts) {
        this.texts = texts;
    }

    public ArrayList<UKImage> getImages() {
        return this.images;
    }

    public void setImages(ArrayList<UKImage> images) {
        this.images = images;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        UKTableViewCellData other = (UKTableViewCellData) obj;
        // Both lists must match under JceUtil.equals for two cell data objects to be equal.
        if (JceUtil.equals(this.texts, other.texts) && JceUtil.equals(this.images, other.images)) {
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
        try {
            // Shallow copy: the clone shares the texts and images lists, so adding an element
            // through either object changes both.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list is left out of the encoding, matching the optional reads in readFrom; an
        // empty list that is not null is still written.
        ArrayList<UKString> textList = this.texts;
        if (textList != null) {
            jceOutputStream.write(textList, 0);
        }
        ArrayList<UKImage> imageList = this.images;
        if (imageList != null) {
            jceOutputStream.write(imageList, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both reads pass false, so either tag may be missing, as when writeTo skipped a null
        // list; the raw casts are unchecked.
        this.texts = (ArrayList) jceInputStream.read(cache_texts, 0, false);
        this.images = (ArrayList) jceInputStream.read(cache_images, 1, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.texts, "texts");
        jceDisplayer.display(this.images, "images");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // texts passes true and images, the last field, passes false.
        jceDisplayer.displaySimple(this.texts, true);
        jceDisplayer.displaySimple(this.images, false);
    }
}
