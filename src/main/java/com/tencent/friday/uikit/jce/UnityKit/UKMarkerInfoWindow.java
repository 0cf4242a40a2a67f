/*
 * Describes a marker info window as a JCE struct holding a required table view under tag 0 and an
 * optional offset under tag 1. writeTo always writes the table view and adds the offset only when
 * it is set. readFrom mirrors this, requiring tag 0 and treating tag 1 as optional, with the
 * static cache_ instances serving as decoding templates. equals compares both fields, and display
 * and displaySimple print them in tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKMarkerInfoWindow extends JceStruct implements Cloneable {
    /**
     * Static type templates used only by readFrom.
     */
    static UKTableView cache_tableView = new UKTableView();
    static UKOffset cache_offset = new UKOffset();
    public UKTableView tableView = null;
    public UKOffset offset = null;

    public String className() {
        return "UnityKit.UKMarkerInfoWindow";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMarkerInfoWindow";
    }

    public UKMarkerInfoWindow() {
    }

    public UKMarkerInfoWindow(UKTableView tableView, UKOffset offset) {
        this.tableView = tableView;
        this.offset = offset;
    }

    public UKTableView getTableView() {
        return this.tableView;
    }

    public void setTableView(UKTableView ukTableView) {
        this.tableView = ukTableView;
    }

    public UKOffset getOffset() {
        return this.offset;
    }

    public void setOffset(UKOffset ukOffset) {
        this.offset = ukOffset;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKMarkerInfoWindow t = (UKMarkerInfoWindow) o;
        if (JceUtil.equals(this.tableView, t.tableView) && JceUtil.equals(this.offset, t.offset)) {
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
        // tableView has no null check because readFrom requires tag 0, so set it before encoding.
        _os.write(this.tableView, 0);
        if (this.offset != null) {
            _os.write(this.offset, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.tableView = (UKTableView) _is.read((JceStruct) cache_tableView, 0, true);
        // Optional, so a window encoded by writeTo with a null offset omits tag 1 and still
        // decodes.
        this.offset = (UKOffset) _is.read((JceStruct) cache_offset, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.tableView, "tableView");
        _ds.display((JceStruct) this.offset, "offset");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.tableView, true);
        // false only on the last field; keep that when fields are added.
        _ds.displaySimple((JceStruct) this.offset, false);
    }
}
