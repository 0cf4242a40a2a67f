/*
 * Carries the state a map view reports when its value changes: center, zoom level, the two corner
 * coordinates and two flags for reaching the zoom limits. writeTo encodes all six fields under
 * tags 0 to 5, and readFrom decodes them under the same tags, using the static cache_ instances as
 * type templates. Both ends must agree on these tag numbers for the encoding to match. display and
 * displaySimple render the same fields in the same order as debug text. Every field is written
 * without a check and read as required, so both directions expect a complete instance.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * .MapView的valueChanged回调函数的data
 * 
 */
public final class UKMapViewCallbackData_ValueChanged extends JceStruct
        implements Cloneable {
	/**
	 * Static templates shared by all instances. readFrom passes each one to the reader to name the
	 * type to decode under its tag. The decoded result is then assigned to the matching instance
	 * field.
	 */
	static UKCoordinate cache_centerCoordinate = new UKCoordinate();
	static UKInt cache_zoomLevel = new UKInt();
	static UKCoordinate cache_leftTopCoordinate = new UKCoordinate();
	static UKCoordinate cache_rightBottomCoordinate = new UKCoordinate();
	static UKBool cache_reachToMinZoomLevel = new UKBool();
	static UKBool cache_reachToMaxZoomLevel = new UKBool();

	// 中心点坐标
	public UKCoordinate centerCoordinate = null;
	// 缩放级别
	public UKInt zoomLevel = null;
	// 左上角坐标
	public UKCoordinate leftTopCoordinate = null;
	// 右下角坐标
	public UKCoordinate rightBottomCoordinate = null;
	// 当前缩放级别已达到最小值
	public UKBool reachToMinZoomLevel = null;
	// 当前缩放级别已达到最大值
	public UKBool reachToMaxZoomLevel = null;

	/**
	 * Returns the module-qualified struct name. fullClassName, by contrast, gives the Java package
	 * path.
	 */
	public String className() {
		return "UnityKit.UKMapViewCallbackData_ValueChanged";
	}

	public String fullClassName() {
		return "com.tencent.friday.uikit.jce.UnityKit.UKMapViewCallbackData_ValueChanged";
	}

	public UKMapViewCallbackData_ValueChanged() {
	}

	/**
	 * Stores each argument by reference as given.
	 */
	public UKMapViewCallbackData_ValueChanged(
			UKCoordinate centerCoordinate,
			UKInt zoomLevel,
			UKCoordinate leftTopCoordinate,
			UKCoordinate rightBottomCoordinate,
			UKBool reachToMinZoomLevel,
			UKBool reachToMaxZoomLevel) {
		this.centerCoordinate = centerCoordinate;
		this.zoomLevel = zoomLevel;
		this.leftTopCoordinate = leftTopCoordinate;
		this.rightBottomCoordinate = rightBottomCoordinate;
		this.reachToMinZoomLevel = reachToMinZoomLevel;
		this.reachToMaxZoomLevel = reachToMaxZoomLevel;
	}

	public UKCoordinate getCenterCoordinate() {
		return centerCoordinate;
	}

	public void setCenterCoordinate(UKCoordinate centerCoordinate) {
		this.centerCoordinate = centerCoordinate;
	}

	public UKInt getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(UKInt zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public UKCoordinate getLeftTopCoordinate() {
		return leftTopCoordinate;
	}

	public void setLeftTopCoordinate(UKCoordinate leftTopCoordinate) {
		this.leftTopCoordinate = leftTopCoordinate;
	}

	public UKCoordinate getRightBottomCoordinate() {
		return rightBottomCoordinate;
	}

	public void setRightBottomCoordinate(UKCoordinate rightBottomCoordinate) {
		this.rightBottomCoordinate = rightBottomCoordinate;
	}

	public UKBool getReachToMinZoomLevel() {
		return reachToMinZoomLevel;
	}

	public void setReachToMinZoomLevel(UKBool reachToMinZoomLevel) {
		this.reachToMinZoomLevel = reachToMinZoomLevel;
	}

	public UKBool getReachToMaxZoomLevel() {
		return reachToMaxZoomLevel;
	}

	public void setReachToMaxZoomLevel(UKBool reachToMaxZoomLevel) {
		this.reachToMaxZoomLevel = reachToMaxZoomLevel;
	}

	/**
	 * Compares the six fields pair by pair through JceUtil.equals, in tag order. It yields true
	 * only when every pair matches.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		} else {
			UKMapViewCallbackData_ValueChanged me = (UKMapViewCallbackData_ValueChanged) o;
			return true
					&& JceUtil.equals(this.centerCoordinate, me.centerCoordinate)
					&& JceUtil.equals(this.zoomLevel, me.zoomLevel)
					&& JceUtil.equals(this.leftTopCoordinate, me.leftTopCoordinate)
					&& JceUtil.equals(this.rightBottomCoordinate, me.rightBottomCoordinate)
					&& JceUtil.equals(this.reachToMinZoomLevel, me.reachToMinZoomLevel)
					&& JceUtil.equals(this.reachToMaxZoomLevel, me.reachToMaxZoomLevel);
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
	 * Object.clone makes a shallow copy, so the copy shares the same coordinate, int and bool
	 * objects with the original.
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
	 * The tag number, not the field name or write order, identifies each value in the encoding.
	 * Renumbering a tag breaks decoding of data written with the old numbers.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(centerCoordinate, 0);
		_os.write(zoomLevel, 1);
		_os.write(leftTopCoordinate, 2);
		_os.write(rightBottomCoordinate, 3);
		_os.write(reachToMinZoomLevel, 4);
		_os.write(reachToMaxZoomLevel, 5);
	}

	/**
	 * Every read passes true for required, so input missing any of tags 0 to 5 fails to decode
	 * instead of leaving that field null.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.centerCoordinate = (UKCoordinate) _is.read(cache_centerCoordinate, 0, true);
		this.zoomLevel = (UKInt) _is.read(cache_zoomLevel, 1, true);
		this.leftTopCoordinate = (UKCoordinate) _is.read(cache_leftTopCoordinate, 2, true);
		this.rightBottomCoordinate = (UKCoordinate) _is.read(cache_rightBottomCoordinate, 3, true);
		this.reachToMinZoomLevel = (UKBool) _is.read(cache_reachToMinZoomLevel, 4, true);
		this.reachToMaxZoomLevel = (UKBool) _is.read(cache_reachToMaxZoomLevel, 5, true);
	}

	/**
	 * Prints each field labelled with its name at indent level _level.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(centerCoordinate, "centerCoordinate");
		_ds.display(zoomLevel, "zoomLevel");
		_ds.display(leftTopCoordinate, "leftTopCoordinate");
		_ds.display(rightBottomCoordinate, "rightBottomCoordinate");
		_ds.display(reachToMinZoomLevel, "reachToMinZoomLevel");
		_ds.display(reachToMaxZoomLevel, "reachToMaxZoomLevel");
	}

	/**
	 * The flag is true for every field except the last. This puts a separator after each value but
	 * not after the final one.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(centerCoordinate, true);
		_ds.displaySimple(zoomLevel, true);
		_ds.displaySimple(leftTopCoordinate, true);
		_ds.displaySimple(rightBottomCoordinate, true);
		_ds.displaySimple(reachToMinZoomLevel, true);
		_ds.displaySimple(reachToMaxZoomLevel, false);
	}
}
