/*
 * Describes one page of UI elements as a Jce struct: scalar properties (id, z-order, rect,
 * visibility, background colour) plus one list per element kind, serialised under fixed tags 0 to
 * 13. writeTo and readFrom must use the same tag for each field, so the two methods have to change
 * together. readFrom decodes each tag by handing the stream a prototype from the shared static
 * cache fields. equals compares every field, and display and displaySimple print them in tag
 * order. Only id and rect are required on read; every other tag may be missing.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UKPage extends JceStruct implements Cloneable
{

	/**
	 * Static prototypes shared by all instances. readFrom passes them to the stream as templates
	 * that tell it which type to decode for each tag.
	 */
	static UKInt cache_id = new UKInt();
	static UKInt cache_zIndex = new UKInt();
	static UKRect cache_rect = new UKRect();
	static UKBool cache_invisible = new UKBool();
	static UKColor cache_backgroundColor = new UKColor();
	/**
	 * Holds one sample element, added in the static block below, which gives the stream the
	 * element type for tag 5. Every list cache that follows is built the same way.
	 */
	static ArrayList<UKLabel> cache_labels = new ArrayList<UKLabel>();
	static {
		UKLabel tmp = new UKLabel();
		cache_labels.add(tmp);
	}
	static ArrayList<UKButton> cache_buttons = new ArrayList<UKButton>();
	static {
		UKButton tmp = new UKButton();
		cache_buttons.add(tmp);
	}
	static ArrayList<UKImageView> cache_imageViews = new ArrayList<UKImageView>();
	static {
		UKImageView tmp = new UKImageView();
		cache_imageViews.add(tmp);
	}
	static ArrayList<UKLoadingView> cache_loadingViews = new ArrayList<UKLoadingView>();
	static {
		UKLoadingView tmp = new UKLoadingView();
		cache_loadingViews.add(tmp);
	}
	static ArrayList<UKMapView> cache_mapViews = new ArrayList<UKMapView>();
	static {
		UKMapView tmp = new UKMapView();
		cache_mapViews.add(tmp);
	}
	static ArrayList<UKTableView> cache_tableViews = new ArrayList<UKTableView>();
	static {
		UKTableView tmp = new UKTableView();
		cache_tableViews.add(tmp);
	}
	static ArrayList<UKTextBox> cache_textBoxes = new ArrayList<UKTextBox>();
	static {
		UKTextBox tmp = new UKTextBox();
		cache_textBoxes.add(tmp);
	}
	static ArrayList<UKCheckBox> cache_checkBoxes = new ArrayList<UKCheckBox>();
	static {
		UKCheckBox tmp = new UKCheckBox();
		cache_checkBoxes.add(tmp);
	}
	static ArrayList<UKViewGroup> cache_viewGroups = new ArrayList<UKViewGroup>();
	static {
		UKViewGroup tmp = new UKViewGroup();
		cache_viewGroups.add(tmp);
	}
	/**
	 * Tag 0, required when reading; writeTo writes it with no null check.
	 */
	public UKInt id = null;
	/**
	 * Tag 1 and all later fields except rect are optional. They are written only when non-null and
	 * read with the required flag set to false.
	 */
	public UKInt zIndex = null;
	/**
	 * Tag 2, required on read and written without a null check, like id.
	 */
	public UKRect rect = null;
	public UKBool invisible = null;
	public UKColor backgroundColor = null;
	/**
	 * Lists for tags 5 to 13, one per element kind. A null list is left out on write, while an
	 * empty non-null list is still written.
	 */
	public ArrayList<UKLabel> labels = null;
	public ArrayList<UKButton> buttons = null;
	public ArrayList<UKImageView> imageViews = null;
	public ArrayList<UKLoadingView> loadingViews = null;
	public ArrayList<UKMapView> mapViews = null;
	public ArrayList<UKTableView> tableViews = null;
	public ArrayList<UKTextBox> textBoxes = null;
	public ArrayList<UKCheckBox> checkBoxes = null;
	public ArrayList<UKViewGroup> viewGroups = null;

	public UKPage()
	{
	}

	/**
	 * Stores each argument reference as given, with no copying or null checks, so the caller's
	 * lists stay shared with this page.
	 */
	public UKPage(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, ArrayList<UKLabel> labels, ArrayList<UKButton> buttons
			, ArrayList<UKImageView> imageViews, ArrayList<UKLoadingView> loadingViews, ArrayList<UKMapView> mapViews, ArrayList<UKTableView> tableViews
			, ArrayList<UKTextBox> textBoxes, ArrayList<UKCheckBox> checkBoxes, ArrayList<UKViewGroup> viewGroups)
	{
		this.id = id;
		this.zIndex = zIndex;
		this.rect = rect;
		this.invisible = invisible;
		this.backgroundColor = backgroundColor;
		this.labels = labels;
		this.buttons = buttons;
		this.imageViews = imageViews;
		this.loadingViews = loadingViews;
		this.mapViews = mapViews;
		this.tableViews = tableViews;
		this.textBoxes = textBoxes;
		this.checkBoxes = checkBoxes;
		this.viewGroups = viewGroups;
	}

	/**
	 * Returns the module-qualified short name, which differs from the Java package path returned
	 * by fullClassName.
	 */
	public String className()
	{
		return "UnityKit.UKPage";
	}

	public String fullClassName()
	{
		return "com.tencent.friday.uikit.jce.UnityKit.UKPage";
	}

	public UKInt getId()
	{
		return id;
	}

	public void setId(UKInt id)
	{
		this.id = id;
	}

	public UKInt getZIndex()
	{
		return zIndex;
	}

	public void setZIndex(UKInt zIndex)
	{
		this.zIndex = zIndex;
	}

	public UKRect getRect()
	{
		return rect;
	}

	public void setRect(UKRect rect)
	{
		this.rect = rect;
	}

	public UKBool getInvisible()
	{
		return invisible;
	}

	public void setInvisible(UKBool invisible)
	{
		this.invisible = invisible;
	}

	public UKColor getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(UKColor backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public ArrayList<UKLabel> getLabels()
	{
		return labels;
	}

	public void setLabels(ArrayList<UKLabel> labels)
	{
		this.labels = labels;
	}

	public ArrayList<UKButton> getButtons()
	{
		return buttons;
	}

	public void setButtons(ArrayList<UKButton> buttons)
	{
		this.buttons = buttons;
	}

	public ArrayList<UKImageView> getImageViews()
	{
		return imageViews;
	}

	public void setImageViews(ArrayList<UKImageView> imageViews)
	{
		this.imageViews = imageViews;
	}

	public ArrayList<UKLoadingView> getLoadingViews()
	{
		return loadingViews;
	}

	public void setLoadingViews(ArrayList<UKLoadingView> loadingViews)
	{
		this.loadingViews = loadingViews;
	}

	public ArrayList<UKMapView> getMapViews()
	{
		return mapViews;
	}

	public void setMapViews(ArrayList<UKMapView> mapViews)
	{
		this.mapViews = mapViews;
	}

	public ArrayList<UKTableView> getTableViews()
	{
		return tableViews;
	}

	public void setTableViews(ArrayList<UKTableView> tableViews)
	{
		this.tableViews = tableViews;
	}

	public ArrayList<UKTextBox> getTextBoxes()
	{
		return textBoxes;
	}

	public void setTextBoxes(ArrayList<UKTextBox> textBoxes)
	{
		this.textBoxes = textBoxes;
	}

	public ArrayList<UKCheckBox> getCheckBoxes()
	{
		return checkBoxes;
	}

	public void setCheckBoxes(ArrayList<UKCheckBox> checkBoxes)
	{
		this.checkBoxes = checkBoxes;
	}

	public ArrayList<UKViewGroup> getViewGroups()
	{
		return viewGroups;
	}

	public void setViewGroups(ArrayList<UKViewGroup> viewGroups)
	{
		this.viewGroups = viewGroups;
	}

	/**
	 * A null argument gives false. Otherwise o is cast to UKPage and the fourteen fields are
	 * compared in tag order with JceUtil.equals, stopping at the first mismatch.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		UKPage t = (UKPage) o;
		return (JceUtil.equals(this.id, t.id)) && (JceUtil.equals(this.zIndex, t.zIndex)) && (JceUtil.equals(this.rect, t.rect))
				&& (JceUtil.equals(this.invisible, t.invisible)) && (JceUtil.equals(this.backgroundColor, t.backgroundColor))
				&& (JceUtil.equals(this.labels, t.labels)) && (JceUtil.equals(this.buttons, t.buttons)) && (JceUtil.equals(this.imageViews, t.imageViews))
				&& (JceUtil.equals(this.loadingViews, t.loadingViews)) && (JceUtil.equals(this.mapViews, t.mapViews))
				&& (JceUtil.equals(this.tableViews, t.tableViews)) && (JceUtil.equals(this.textBoxes, t.textBoxes))
				&& (JceUtil.equals(this.checkBoxes, t.checkBoxes)) && (JceUtil.equals(this.viewGroups, t.viewGroups));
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
	 * Fields are written in ascending tag order 0 to 13, and optional ones are skipped when null,
	 * so the reader sees those tags as absent. Changing a tag number here needs the same change in
	 * readFrom.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.id, 0);
		// Example: a page with only id and rect set writes just tags 0 and 2.
		if (null != this.zIndex)
			_os.write(this.zIndex, 1);
		_os.write(this.rect, 2);
		if (null != this.invisible)
			_os.write(this.invisible, 3);
		if (null != this.backgroundColor)
			_os.write(this.backgroundColor, 4);
		if (null != this.labels)
			_os.write(this.labels, 5);
		if (null != this.buttons)
			_os.write(this.buttons, 6);
		if (null != this.imageViews)
			_os.write(this.imageViews, 7);
		if (null != this.loadingViews)
			_os.write(this.loadingViews, 8);
		if (null != this.mapViews)
			_os.write(this.mapViews, 9);
		if (null != this.tableViews)
			_os.write(this.tableViews, 10);
		if (null != this.textBoxes)
			_os.write(this.textBoxes, 11);
		if (null != this.checkBoxes)
			_os.write(this.checkBoxes, 12);
		if (null != this.viewGroups)
			_os.write(this.viewGroups, 13);
	}

	/**
	 * Assigns every field from the tag it was written under. Tags 0 and 2 are read with required
	 * set to true and the rest with false, matching which fields writeTo guards with null checks.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.id = (UKInt) _is.read(cache_id, 0, true);
		this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
		this.rect = (UKRect) _is.read(cache_rect, 2, true);
		this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
		this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
		// The cast relies on cache_labels having given the stream UKLabel as the element type.
		this.labels = (ArrayList<UKLabel>) _is.read(cache_labels, 5, false);
		this.buttons = (ArrayList<UKButton>) _is.read(cache_buttons, 6, false);
		this.imageViews = (ArrayList<UKImageView>) _is.read(cache_imageViews, 7, false);
		this.loadingViews = (ArrayList<UKLoadingView>) _is.read(cache_loadingViews, 8, false);
		this.mapViews = (ArrayList<UKMapView>) _is.read(cache_mapViews, 9, false);
		this.tableViews = (ArrayList<UKTableView>) _is.read(cache_tableViews, 10, false);
		this.textBoxes = (ArrayList<UKTextBox>) _is.read(cache_textBoxes, 11, false);
		this.checkBoxes = (ArrayList<UKCheckBox>) _is.read(cache_checkBoxes, 12, false);
		this.viewGroups = (ArrayList<UKViewGroup>) _is.read(cache_viewGroups, 13, false);
	}

	/**
	 * Appends each field with its name at the given indent level, in the same order as the tags.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.id, "id");
		_ds.display(this.zIndex, "zIndex");
		_ds.display(this.rect, "rect");
		_ds.display(this.invisible, "invisible");
		_ds.display(this.backgroundColor, "backgroundColor");
		_ds.display(this.labels, "labels");
		_ds.display(this.buttons, "buttons");
		_ds.display(this.imageViews, "imageViews");
		_ds.display(this.loadingViews, "loadingViews");
		_ds.display(this.mapViews, "mapViews");
		_ds.display(this.tableViews, "tableViews");
		_ds.display(this.textBoxes, "textBoxes");
		_ds.display(this.checkBoxes, "checkBoxes");
		_ds.display(this.viewGroups, "viewGroups");
	}

	/**
	 * Compact form without field names. Each call passes true except the final one, for
	 * viewGroups, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.zIndex, true);
		_ds.displaySimple(this.rect, true);
		_ds.displaySimple(this.invisible, true);
		_ds.displaySimple(this.backgroundColor, true);
		_ds.displaySimple(this.labels, true);
		_ds.displaySimple(this.buttons, true);
		_ds.displaySimple(this.imageViews, true);
		_ds.displaySimple(this.loadingViews, true);
		_ds.displaySimple(this.mapViews, true);
		_ds.displaySimple(this.tableViews, true);
		_ds.displaySimple(this.textBoxes, true);
		_ds.displaySimple(this.checkBoxes, true);
		_ds.displaySimple(this.viewGroups, false);
	}

}
