/*
 * Describes a view to add to a page as a Jce struct with one optional field per view kind, from
 * label through view group, under tags 0 to 8. Unlike UKPage, which keeps lists of each kind,
 * every field here holds a single element. writeTo emits the non-null fields in tag order, and
 * readFrom reads every tag as optional, decoding against the static prototypes. equals, display
 * and displaySimple walk the same nine fields in the same order. Nothing in the code limits how
 * many fields are set at once.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKPageMethod_addView extends JceStruct implements Cloneable
{

	/**
	 * Single-instance templates rather than lists, since each tag carries one view. readFrom
	 * passes them to the stream to name the type to decode, and all instances share them.
	 */
	static UKLabel cache_label = new UKLabel();
	static UKButton cache_button = new UKButton();
	static UKImageView cache_imageView = new UKImageView();
	static UKLoadingView cache_loadingView = new UKLoadingView();
	static UKMapView cache_mapView = new UKMapView();
	static UKTableView cache_tableView = new UKTableView();
	static UKTextBox cache_textBox = new UKTextBox();
	static UKCheckBox cache_checkBox = new UKCheckBox();
	static UKViewGroup cache_viewGroup = new UKViewGroup();
	/**
	 * One field per view kind; a null field leaves its tag out on write.
	 */
	public UKLabel label = null;
	public UKButton button = null;
	public UKImageView imageView = null;
	public UKLoadingView loadingView = null;
	public UKMapView mapView = null;
	public UKTableView tableView = null;
	public UKTextBox textBox = null;
	public UKCheckBox checkBox = null;
	public UKViewGroup viewGroup = null;

	public UKPageMethod_addView()
	{
	}

	/**
	 * Stores each reference as given, so the caller keeps sharing any object passed in.
	 */
	public UKPageMethod_addView(UKLabel label, UKButton button, UKImageView imageView, UKLoadingView loadingView, UKMapView mapView, UKTableView tableView,
			UKTextBox textBox, UKCheckBox checkBox, UKViewGroup viewGroup)
	{
		this.label = label;
		this.button = button;
		this.imageView = imageView;
		this.loadingView = loadingView;
		this.mapView = mapView;
		this.tableView = tableView;
		this.textBox = textBox;
		this.checkBox = checkBox;
		this.viewGroup = viewGroup;
	}

	/**
	 * Returns the module-qualified name; fullClassName gives the Java package path instead.
	 */
	public String className()
	{
		return "UnityKit.UKPageMethod_addView";
	}

	public String fullClassName()
	{
		return "com.tencent.friday.uikit.jce.UnityKit.UKPageMethod_addView";
	}

	public UKLabel getLabel()
	{
		return label;
	}

	public void setLabel(UKLabel label)
	{
		this.label = label;
	}

	public UKButton getButton()
	{
		return button;
	}

	public void setButton(UKButton button)
	{
		this.button = button;
	}

	public UKImageView getImageView()
	{
		return imageView;
	}

	public void setImageView(UKImageView imageView)
	{
		this.imageView = imageView;
	}

	public UKLoadingView getLoadingView()
	{
		return loadingView;
	}

	public void setLoadingView(UKLoadingView loadingView)
	{
		this.loadingView = loadingView;
	}

	public UKMapView getMapView()
	{
		return mapView;
	}

	public void setMapView(UKMapView mapView)
	{
		this.mapView = mapView;
	}

	public UKTableView getTableView()
	{
		return tableView;
	}

	public void setTableView(UKTableView tableView)
	{
		this.tableView = tableView;
	}

	public UKTextBox getTextBox()
	{
		return textBox;
	}

	public void setTextBox(UKTextBox textBox)
	{
		this.textBox = textBox;
	}

	public UKCheckBox getCheckBox()
	{
		return checkBox;
	}

	public void setCheckBox(UKCheckBox checkBox)
	{
		this.checkBox = checkBox;
	}

	public UKViewGroup getViewGroup()
	{
		return viewGroup;
	}

	public void setViewGroup(UKViewGroup viewGroup)
	{
		this.viewGroup = viewGroup;
	}

	/**
	 * Null gives false. Otherwise o is cast to this class and all nine fields are compared with
	 * JceUtil.equals, stopping at the first difference.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		UKPageMethod_addView t = (UKPageMethod_addView) o;
		return (JceUtil.equals(this.label, t.label)) && (JceUtil.equals(this.button, t.button)) && (JceUtil.equals(this.imageView, t.imageView))
				&& (JceUtil.equals(this.loadingView, t.loadingView)) && (JceUtil.equals(this.mapView, t.mapView))
				&& (JceUtil.equals(this.tableView, t.tableView))
				&& (JceUtil.equals(this.textBox, t.textBox))
				&& (JceUtil.equals(this.checkBox, t.checkBox)) && (JceUtil.equals(this.viewGroup, t.viewGroup));
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * Tags follow declaration order 0 to 8. Example: an object with only textBox set writes just
	 * tag 6, and one with nothing set writes no fields at all.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.label)
			_os.write(this.label, 0);
		if (null != this.button)
			_os.write(this.button, 1);
		if (null != this.imageView)
			_os.write(this.imageView, 2);
		if (null != this.loadingView)
			_os.write(this.loadingView, 3);
		if (null != this.mapView)
			_os.write(this.mapView, 4);
		if (null != this.tableView)
			_os.write(this.tableView, 5);
		if (null != this.textBox)
			_os.write(this.textBox, 6);
		if (null != this.checkBox)
			_os.write(this.checkBox, 7);
		if (null != this.viewGroup)
			_os.write(this.viewGroup, 8);
	}

	/**
	 * Every tag is optional, so an empty encoding is accepted. The tag numbers here must stay in
	 * step with writeTo.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.label = (UKLabel) _is.read(cache_label, 0, false);
		this.button = (UKButton) _is.read(cache_button, 1, false);
		this.imageView = (UKImageView) _is.read(cache_imageView, 2, false);
		this.loadingView = (UKLoadingView) _is.read(cache_loadingView, 3, false);
		this.mapView = (UKMapView) _is.read(cache_mapView, 4, false);
		this.tableView = (UKTableView) _is.read(cache_tableView, 5, false);
		this.textBox = (UKTextBox) _is.read(cache_textBox, 6, false);
		this.checkBox = (UKCheckBox) _is.read(cache_checkBox, 7, false);
		this.viewGroup = (UKViewGroup) _is.read(cache_viewGroup, 8, false);
	}

	/**
	 * Labelled output of all nine fields at the given indent level, with no null checks made here.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.label, "label");
		_ds.display(this.button, "button");
		_ds.display(this.imageView, "imageView");
		_ds.display(this.loadingView, "loadingView");
		_ds.display(this.mapView, "mapView");
		_ds.display(this.tableView, "tableView");
		_ds.display(this.textBox, "textBox");
		_ds.display(this.checkBox, "checkBox");
		_ds.display(this.viewGroup, "viewGroup");
	}

	/**
	 * Compact form in tag order; only the final call, for viewGroup, passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.label, true);
		_ds.displaySimple(this.button, true);
		_ds.displaySimple(this.imageView, true);
		_ds.displaySimple(this.loadingView, true);
		_ds.displaySimple(this.mapView, true);
		_ds.displaySimple(this.tableView, true);
		_ds.displaySimple(this.textBox, true);
		_ds.displaySimple(this.checkBox, true);
		_ds.displaySimple(this.viewGroup, false);
	}

}
