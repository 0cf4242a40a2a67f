/*
 * Describes a map view for serialisation. Tags 0 to 4 carry the same identifier, stacking, frame,
 * visibility and background fields as the loading view, and tags 5 to 9 carry a center coordinate,
 * a zoom level with minimum and maximum bounds, and a list of UKMarker entries. writeTo and
 * readFrom walk the tags in the same order, and only tags 0 and 2 are required; every other field
 * may be null and is then left out on write. The static cache_ objects, including a one-element
 * marker list built in the static initialiser, serve as decoding templates for readFrom.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UKMapView extends JceStruct implements Cloneable {
    public UKInt id = null;
    public UKInt zIndex = null;
    public UKRect rect = null;
    public UKBool invisible = null;
    public UKColor backgroundColor = null;
    public UKCoordinate centerCoordinate = null;
    public UKInt zoomLevel = null;
    public UKInt minZoomLevel = null;
    public UKInt maxZoomLevel = null;
    /**
     * Held as a concrete ArrayList; the constructor and the setter store the given list directly
     * without copying, so later changes by the caller show up here.
     */
    public ArrayList<UKMarker> markers = null;

    public UKMapView() {
    }

    public UKMapView(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKCoordinate centerCoordinate, UKInt zoomLevel, UKInt minZoomLevel, UKInt maxZoomLevel, ArrayList<UKMarker> markers) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.centerCoordinate = centerCoordinate;
        this.zoomLevel = zoomLevel;
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
        this.markers = markers;
    }

    public String className() {
        return "UnityKit.UKMapView";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKMapView";
    }

    public UKInt getId() {
        return this.id;
    }

    public void setId(UKInt id) {
        this.id = id;
    }

    public UKInt getZIndex() {
        return this.zIndex;
    }

    public void setZIndex(UKInt zIndex) {
        this.zIndex = zIndex;
    }

    public UKRect getRect() {
        return this.rect;
    }

    public void setRect(UKRect rect) {
        this.rect = rect;
    }

    public UKBool getInvisible() {
        return this.invisible;
    }

    public void setInvisible(UKBool invisible) {
        this.invisible = invisible;
    }

    public UKColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(UKColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public UKCoordinate getCenterCoordinate() {
        return this.centerCoordinate;
    }

    public void setCenterCoordinate(UKCoordinate centerCoordinate) {
        this.centerCoordinate = centerCoordinate;
    }

    public UKInt getZoomLevel() {
        return this.zoomLevel;
    }

    public void setZoomLevel(UKInt zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public UKInt getMinZoomLevel() {
        return this.minZoomLevel;
    }

    public void setMinZoomLevel(UKInt minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    public UKInt getMaxZoomLevel() {
        return this.maxZoomLevel;
    }

    public void setMaxZoomLevel(UKInt maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    public ArrayList<UKMarker> getMarkers() {
        return this.markers;
    }

    public void setMarkers(ArrayList<UKMarker> markers) {
        this.markers = markers;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKMapView t = (UKMapView) o;
        // All ten fields, markers included, must match pairwise for a true result.
        if (JceUtil.equals(this.id, t.id) && JceUtil.equals(this.zIndex, t.zIndex) && JceUtil.equals(this.rect, t.rect) && JceUtil.equals(this.invisible, t.invisible) && JceUtil.equals(this.backgroundColor, t.backgroundColor) && JceUtil.equals(this.centerCoordinate, t.centerCoordinate) && JceUtil.equals(this.zoomLevel, t.zoomLevel) && JceUtil.equals(this.minZoomLevel, t.minZoomLevel) && JceUtil.equals(this.maxZoomLevel, t.maxZoomLevel) && JceUtil.equals(this.markers, t.markers)) {
            return true;
        }
        return false;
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
     * The copy is shallow and shares the same markers ArrayList, so adding a marker through one
     * instance's list also affects the other.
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
     * id and rect are written unconditionally to match their required reads; tags 1 and 3 to 9 are
     * each guarded by a null check.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        if (this.zIndex != null) {
            _os.write(this.zIndex, 1);
        }
        _os.write(this.rect, 2);
        if (this.invisible != null) {
            _os.write(this.invisible, 3);
        }
        if (this.backgroundColor != null) {
            _os.write(this.backgroundColor, 4);
        }
        if (this.centerCoordinate != null) {
            _os.write(this.centerCoordinate, 5);
        }
        if (this.zoomLevel != null) {
            _os.write(this.zoomLevel, 6);
        }
        if (this.minZoomLevel != null) {
            _os.write(this.minZoomLevel, 7);
        }
        if (this.maxZoomLevel != null) {
            _os.write(this.maxZoomLevel, 8);
        }
        // For example, a map with only id, rect and two markers set encodes tags 0, 2 and 9, with
        // the whole list written as the one field at tag 9.
        if (this.markers != null) {
            _os.write(this.markers, 9);
        }
    }

    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKCoordinate cache_centerCoordinate = new UKCoordinate();
    static UKInt cache_zoomLevel = new UKInt();
    static UKInt cache_minZoomLevel = new UKInt();
    static UKInt cache_maxZoomLevel = new UKInt();
    /**
     * Not initialised inline; the static block below fills it, and every instance shares it.
     */
    static ArrayList<UKMarker> cache_markers;

    static {
        // The one sample element gives the decoder a concrete UKMarker to build list entries from,
        // because the ArrayList's element type is erased at runtime and an empty list would carry
        // no element type.
        UKMarker tmpUKMarker = new UKMarker();
        cache_markers = new ArrayList<>();
        cache_markers.add(tmpUKMarker);
    }

    /**
     * Tags 0 and 2 are read as required and all others as optional, which matches the fields
     * writeTo guards with null checks.
     */
    public void readFrom(JceInputStream _is) {
        this.id = (UKInt) _is.read(cache_id, 0, true);
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
        this.centerCoordinate = (UKCoordinate) _is.read(cache_centerCoordinate, 5, false);
        this.zoomLevel = (UKInt) _is.read(cache_zoomLevel, 6, false);
        this.minZoomLevel = (UKInt) _is.read(cache_minZoomLevel, 7, false);
        this.maxZoomLevel = (UKInt) _is.read(cache_maxZoomLevel, 8, false);
        // Raw ArrayList cast: the compiler cannot check the element type here, so the entries'
        // type rests on the cache_markers sample.
        this.markers = (ArrayList) _is.read(cache_markers, 9, false);
    }

    /**
     * Writes each field with its name as a label, in tag order, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.centerCoordinate, "centerCoordinate");
        _ds.display(this.zoomLevel, "zoomLevel");
        _ds.display(this.minZoomLevel, "minZoomLevel");
        _ds.display(this.maxZoomLevel, "maxZoomLevel");
        _ds.display(this.markers, "markers");
    }

    /**
     * Unlabelled form; the flag is true for every field except markers, the last one, marking the
     * end of the chain.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.centerCoordinate, true);
        _ds.displaySimple(this.zoomLevel, true);
        _ds.displaySimple(this.minZoomLevel, true);
        _ds.displaySimple(this.maxZoomLevel, true);
        _ds.displaySimple(this.markers, false);
    }
}
