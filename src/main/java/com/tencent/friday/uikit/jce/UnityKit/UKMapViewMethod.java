/*
 * Encodes a batch of operations to apply to a map view: set frame, visibility, background color,
 * center and zoom, add markers, remove markers by id, clear all markers, and move one marker.
 * Every field is optional. writeTo skips null fields, so only the operations a caller sets are
 * encoded. readFrom reads each tag as optional, so a field absent from the input stays null. Two
 * operations carry their arguments in their own nested structs, clearAllMarkers and
 * setMarkerPosition.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * ValueType: UKMapViewMethod .MapView对象方法调用结构体
 * 
 * 
 */
public final class UKMapViewMethod extends JceStruct implements Cloneable {
	/**
	 * Static type templates passed to the reader in readFrom, one per tag. They are shared by
	 * every instance.
	 */
	static UKRect cache_setRect = new UKRect();
	static UKBool cache_setInvisible = new UKBool();
	static UKColor cache_setBackgroundColor = new UKColor();
	static UKCoordinate cache_setCenterCoordinate = new UKCoordinate();
	static UKInt cache_setZoomLevel = new UKInt();
	/**
	 * Holds one UKMarker element, added by the static block below when the class loads. The reader
	 * uses that element to learn the element type for tag 5.
	 */
	static ArrayList<UKMarker> cache_addMarkers = new ArrayList<UKMarker>();
	static {
		UKMarker cachetmp = new UKMarker();
		cache_addMarkers.add(cachetmp);
	}
	/**
	 * Holds one UKInt element, likewise, which gives the reader the element type of the id list
	 * under tag 6.
	 */
	static ArrayList<UKInt> cache_removeMarkerByIDs = new ArrayList<UKInt>();
	static {
		UKInt cachetmp = new UKInt();
		cache_removeMarkerByIDs.add(cachetmp);
	}
	/**
	 * Templates for the two nested argument structs, read under tags 7 and 8.
	 */
	static UKMapViewMethod_clearAllMarkers cache_clearAllMarkers = new UKMapViewMethod_clearAllMarkers();
	static UKMapViewMethod_setMarkerPosition cache_setMarkerPosition = new UKMapViewMethod_setMarkerPosition();

	// 设置对象的尺寸
	public UKRect setRect = null;
	// 设置对象是否可见
	public UKBool setInvisible = null;
	// 设置背景颜色
	public UKColor setBackgroundColor = null;
	// 设置中心点坐标
	public UKCoordinate setCenterCoordinate = null;
	// 设置缩放级别
	public UKInt setZoomLevel = null;
	// 添加标记到地图上
	public ArrayList<UKMarker> addMarkers = null;
	// 移除地图上的标记
	public ArrayList<UKInt> removeMarkerByIDs = null;
	// 清除地图上所有的标记
	public UKMapViewMethod_clearAllMarkers clearAllMarkers = null;
	// 设置地图上某个标记的坐标
	public UKMapViewMethod_setMarkerPosition setMarkerPosition = null;

	public String className() {
		return "UnityKit.UKMapViewMethod";
	}

	public String fullClassName() {
		return "com.tencent.friday.uikit.jce.UnityKit.UKMapViewMethod";
	}

	public UKMapViewMethod() {
	}

	/**
	 * Stores each argument by reference. Pass null for any operation that should not be encoded.
	 */
	public UKMapViewMethod(
			UKRect setRect,
			UKBool setInvisible,
			UKColor setBackgroundColor,
			UKCoordinate setCenterCoordinate,
			UKInt setZoomLevel,
			ArrayList<UKMarker> addMarkers,
			ArrayList<UKInt> removeMarkerByIDs,
			UKMapViewMethod_clearAllMarkers clearAllMarkers,
			UKMapViewMethod_setMarkerPosition setMarkerPosition) {
		this.setRect = setRect;
		this.setInvisible = setInvisible;
		this.setBackgroundColor = setBackgroundColor;
		this.setCenterCoordinate = setCenterCoordinate;
		this.setZoomLevel = setZoomLevel;
		this.addMarkers = addMarkers;
		this.removeMarkerByIDs = removeMarkerByIDs;
		this.clearAllMarkers = clearAllMarkers;
		this.setMarkerPosition = setMarkerPosition;
	}

	public UKRect getSetRect() {
		return setRect;
	}

	public void setSetRect(UKRect setRect) {
		this.setRect = setRect;
	}

	public UKBool getSetInvisible() {
		return setInvisible;
	}

	public void setSetInvisible(UKBool setInvisible) {
		this.setInvisible = setInvisible;
	}

	public UKColor getSetBackgroundColor() {
		return setBackgroundColor;
	}

	public void setSetBackgroundColor(UKColor setBackgroundColor) {
		this.setBackgroundColor = setBackgroundColor;
	}

	public UKCoordinate getSetCenterCoordinate() {
		return setCenterCoordinate;
	}

	public void setSetCenterCoordinate(UKCoordinate setCenterCoordinate) {
		this.setCenterCoordinate = setCenterCoordinate;
	}

	public UKInt getSetZoomLevel() {
		return setZoomLevel;
	}

	public void setSetZoomLevel(UKInt setZoomLevel) {
		this.setZoomLevel = setZoomLevel;
	}

	public ArrayList<UKMarker> getAddMarkers() {
		return addMarkers;
	}

	public void setAddMarkers(ArrayList<UKMarker> addMarkers) {
		this.addMarkers = addMarkers;
	}

	public ArrayList<UKInt> getRemoveMarkerByIDs() {
		return removeMarkerByIDs;
	}

	public void setRemoveMarkerByIDs(ArrayList<UKInt> removeMarkerByIDs) {
		this.removeMarkerByIDs = removeMarkerByIDs;
	}

	public UKMapViewMethod_clearAllMarkers getClearAllMarkers() {
		return clearAllMarkers;
	}

	public void setClearAllMarkers(UKMapViewMethod_clearAllMarkers clearAllMarkers) {
		this.clearAllMarkers = clearAllMarkers;
	}

	public UKMapViewMethod_setMarkerPosition getSetMarkerPosition() {
		return setMarkerPosition;
	}

	public void setSetMarkerPosition(UKMapViewMethod_setMarkerPosition setMarkerPosition) {
		this.setMarkerPosition = setMarkerPosition;
	}

	/**
	 * Compares all nine fields through JceUtil.equals, including the two lists, in tag order. It
	 * yields true only if every pair matches.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		} else {
			UKMapViewMethod me = (UKMapViewMethod) o;
			return true
					&& JceUtil.equals(this.setRect, me.setRect)
					&& JceUtil.equals(this.setInvisible, me.setInvisible)
					&& JceUtil.equals(this.setBackgroundColor, me.setBackgroundColor)
					&& JceUtil.equals(this.setCenterCoordinate, me.setCenterCoordinate)
					&& JceUtil.equals(this.setZoomLevel, me.setZoomLevel)
					&& JceUtil.equals(this.addMarkers, me.addMarkers)
					&& JceUtil.equals(this.removeMarkerByIDs, me.removeMarkerByIDs)
					&& JceUtil.equals(this.clearAllMarkers, me.clearAllMarkers)
					&& JceUtil.equals(this.setMarkerPosition, me.setMarkerPosition);
		}
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception E) {
			E.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is shallow: it shares the same lists and nested structs. For example, adding a
	 * marker to the clone's addMarkers also changes the original's list.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * Each field is written only when non-null. For example, if only setZoomLevel is set, the
	 * output holds tag 4 alone and the other eight tags are absent.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != setRect) {
			_os.write(setRect, 0);
		}
		if (null != setInvisible) {
			_os.write(setInvisible, 1);
		}
		if (null != setBackgroundColor) {
			_os.write(setBackgroundColor, 2);
		}
		if (null != setCenterCoordinate) {
			_os.write(setCenterCoordinate, 3);
		}
		if (null != setZoomLevel) {
			_os.write(setZoomLevel, 4);
		}
		// An empty but non-null list is still written under tag 5. That is different from leaving
		// the tag out.
		if (null != addMarkers) {
			_os.write(addMarkers, 5);
		}
		if (null != removeMarkerByIDs) {
			_os.write(removeMarkerByIDs, 6);
		}
		// This struct holds only a placeholder int, so whether tag 7 is present is its main
		// content.
		if (null != clearAllMarkers) {
			_os.write(clearAllMarkers, 7);
		}
		if (null != setMarkerPosition) {
			_os.write(setMarkerPosition, 8);
		}
	}

	/**
	 * Every read passes false for required, so any subset of tags 0 to 8 decodes. Each field whose
	 * tag is absent is left null.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
		this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
		this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
		this.setCenterCoordinate = (UKCoordinate) _is.read(cache_setCenterCoordinate, 3, false);
		this.setZoomLevel = (UKInt) _is.read(cache_setZoomLevel, 4, false);
		// The reader's result is cast to the list type. Its elements follow the single-element
		// template in cache_addMarkers.
		this.addMarkers = (ArrayList<UKMarker>) _is.read(cache_addMarkers, 5, false);
		this.removeMarkerByIDs = (ArrayList<UKInt>) _is.read(cache_removeMarkerByIDs, 6, false);
		this.clearAllMarkers = (UKMapViewMethod_clearAllMarkers) _is.read(cache_clearAllMarkers, 7, false);
		this.setMarkerPosition = (UKMapViewMethod_setMarkerPosition) _is.read(cache_setMarkerPosition, 8, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(setRect, "setRect");
		_ds.display(setInvisible, "setInvisible");
		_ds.display(setBackgroundColor, "setBackgroundColor");
		_ds.display(setCenterCoordinate, "setCenterCoordinate");
		_ds.display(setZoomLevel, "setZoomLevel");
		_ds.display(addMarkers, "addMarkers");
		_ds.display(removeMarkerByIDs, "removeMarkerByIDs");
		_ds.display(clearAllMarkers, "clearAllMarkers");
		_ds.display(setMarkerPosition, "setMarkerPosition");
	}

	/**
	 * Only the last field passes false, so no separator follows it.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(setRect, true);
		_ds.displaySimple(setInvisible, true);
		_ds.displaySimple(setBackgroundColor, true);
		_ds.displaySimple(setCenterCoordinate, true);
		_ds.displaySimple(setZoomLevel, true);
		_ds.displaySimple(addMarkers, true);
		_ds.displaySimple(removeMarkerByIDs, true);
		_ds.displaySimple(clearAllMarkers, true);
		_ds.displaySimple(setMarkerPosition, false);
	}
}
