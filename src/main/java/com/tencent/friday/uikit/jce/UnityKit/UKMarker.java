/*
 * Describes a map marker as a JCE struct made of an id, a coordinate, an icon and an optional info
 * window, each of which is itself a JceStruct. writeTo and readFrom encode and decode the four
 * fields under tags 0 to 3. The decoder is given the static cache_ instances as type templates.
 * Tags 0–2 are written unconditionally and read as required, while tag 3 is written only when set
 * and read as optional. equals, display and displaySimple all walk the same four fields in tag
 * order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKMarker extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every marker; readFrom passes them to JceInputStream.read only to
     * tell it which struct type each tag holds.
     */
    static UKInt cache_id = new UKInt();
    static UKCoordinate cache_position = new UKCoordinate();
    static UKMarkerIcon cache_icon = new UKMarkerIcon();
    static UKMarkerInfoWindow cache_infoWindow = new UKMarkerInfoWindow();
    public UKInt id = null;
    public UKCoordinate position = null;
    public UKMarkerIcon icon = null;
    public UKMarkerInfoWindow infoWindow = null;

    public String className() {
        return "UnityKit.UKMarker";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMarker";
    }

    public UKMarker() {
    }

    public UKMarker(UKInt id, UKCoordinate position, UKMarkerIcon icon, UKMarkerInfoWindow infoWindow) {
        this.id = id;
        this.position = position;
        this.icon = icon;
        this.infoWindow = infoWindow;
    }

    public UKInt getId() {
        return this.id;
    }

    public void setId(UKInt ukInt) {
        this.id = ukInt;
    }

    public UKCoordinate getPosition() {
        return this.position;
    }

    public void setPosition(UKCoordinate ukCoordinate) {
        this.position = ukCoordinate;
    }

    public UKMarkerIcon getIcon() {
        return this.icon;
    }

    public void setIcon(UKMarkerIcon ukMarkerIcon) {
        this.icon = ukMarkerIcon;
    }

    public UKMarkerInfoWindow getInfoWindow() {
        return this.infoWindow;
    }

    public void setInfoWindow(UKMarkerInfoWindow ukMarkerInfoWindow) {
        this.infoWindow = ukMarkerInfoWindow;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKMarker t = (UKMarker) o;
        // All four fields must match pairwise for true, and they are checked in tag order.
        if (JceUtil.equals(this.id, t.id) && JceUtil.equals(this.position, t.position) && JceUtil.equals(this.icon, t.icon) && JceUtil.equals(this.infoWindow, t.infoWindow)) {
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
        // Tag numbers here must stay identical to those in readFrom and in any peer's schema. id,
        // position and icon are written with no null check, and readFrom requires them, so set all
        // three before encoding.
        _os.write(this.id, 0);
        _os.write(this.position, 1);
        _os.write(this.icon, 2);
        // infoWindow is the one optional field, so a null value is left out of the stream instead
        // of being written.
        if (this.infoWindow != null) {
            _os.write(this.infoWindow, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The true flag marks tags 0–2 as required, so a stream that lacks any of them fails to
        // decode.
        this.id = (UKInt) _is.read((JceStruct) cache_id, 0, true);
        this.position = (UKCoordinate) _is.read((JceStruct) cache_position, 1, true);
        this.icon = (UKMarkerIcon) _is.read((JceStruct) cache_icon, 2, true);
        // Read as optional to match writeTo's null check, so a marker encoded without an info
        // window still decodes.
        this.infoWindow = (UKMarkerInfoWindow) _is.read((JceStruct) cache_infoWindow, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.id, "id");
        _ds.display((JceStruct) this.position, "position");
        _ds.display((JceStruct) this.icon, "icon");
        _ds.display((JceStruct) this.infoWindow, "infoWindow");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.id, true);
        _ds.displaySimple((JceStruct) this.position, true);
        _ds.displaySimple((JceStruct) this.icon, true);
        // Only the last field passes false; if fields are added, keep false on whichever field
        // ends the list.
        _ds.displaySimple((JceStruct) this.infoWindow, false);
    }
}
