/*
 * Carries the arguments for operations on a page as a Jce struct: a new rect, a visibility flag, a
 * background colour, a view to add and the id of a view to remove, under tags 0 to 4. Every field
 * is optional, so any subset may be set. writeTo emits only the non-null fields, and readFrom
 * fills each from its tag using the static prototypes as type templates.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKPageMethod extends JceStruct implements Cloneable
{

	/**
	 * Type templates that readFrom hands to the stream, shared across all instances.
	 */
	static UKRect cache_setRect = new UKRect();
	static UKBool cache_setInvisible = new UKBool();
	static UKColor cache_setBackgroundColor = new UKColor();
	static UKPageMethod_addView cache_addView = new UKPageMethod_addView();
	static UKInt cache_removeViewByID = new UKInt();
	/**
	 * Each field holds one operation's argument; null means its tag is absent from the encoded
	 * form.
	 */
	public UKRect setRect = null;
	public UKBool setInvisible = null;
	public UKColor setBackgroundColor = null;
	public UKPageMethod_addView addView = null;
	public UKInt removeViewByID = null;

	public UKPageMethod()
	{
	}

	/**
	 * Stores the references as given; pass null for any operation that should not be encoded.
	 */
	public UKPageMethod(UKRect setRect, UKBool setInvisible, UKColor setBackgroundColor, UKPageMethod_addView addView, UKInt removeViewByID)
	{
		this.setRect = setRect;
		this.setInvisible = setInvisible;
		this.setBackgroundColor = setBackgroundColor;
		this.addView = addView;
		this.removeViewByID = removeViewByID;
	}

	public String className()
	{
		return "UnityKit.UKPageMethod";
	}

	public String fullClassName()
	{
		return "com.tencent.friday.uikit.jce.UnityKit.UKPageMethod";
	}

	public UKRect getSetRect()
	{
		return setRect;
	}

	public void setSetRect(UKRect setRect)
	{
		this.setRect = setRect;
	}

	public UKBool getSetInvisible()
	{
		return setInvisible;
	}

	public void setSetInvisible(UKBool setInvisible)
	{
		this.setInvisible = setInvisible;
	}

	public UKColor getSetBackgroundColor()
	{
		return setBackgroundColor;
	}

	public void setSetBackgroundColor(UKColor setBackgroundColor)
	{
		this.setBackgroundColor = setBackgroundColor;
	}

	public UKPageMethod_addView getAddView()
	{
		return addView;
	}

	public void setAddView(UKPageMethod_addView addView)
	{
		this.addView = addView;
	}

	public UKInt getRemoveViewByID()
	{
		return removeViewByID;
	}

	public void setRemoveViewByID(UKInt removeViewByID)
	{
		this.removeViewByID = removeViewByID;
	}

	/**
	 * Equal when all five fields match under JceUtil.equals; a null argument gives false.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		UKPageMethod t = (UKPageMethod) o;
		return (JceUtil.equals(this.setRect, t.setRect)) && (JceUtil.equals(this.setInvisible, t.setInvisible))
				&& (JceUtil.equals(this.setBackgroundColor, t.setBackgroundColor)) && (JceUtil.equals(this.addView, t.addView))
				&& (JceUtil.equals(this.removeViewByID, t.removeViewByID));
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
	 * Example: with only addView set, only tag 3 is written, and readFrom on the other side finds
	 * tags 0, 1, 2 and 4 absent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.setRect)
			_os.write(this.setRect, 0);
		if (null != this.setInvisible)
			_os.write(this.setInvisible, 1);
		if (null != this.setBackgroundColor)
			_os.write(this.setBackgroundColor, 2);
		if (null != this.addView)
			_os.write(this.addView, 3);
		if (null != this.removeViewByID)
			_os.write(this.removeViewByID, 4);
	}

	/**
	 * All tags are read as optional, matching the null check writeTo makes on every field.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.setRect = (UKRect) _is.read(cache_setRect, 0, false);
		this.setInvisible = (UKBool) _is.read(cache_setInvisible, 1, false);
		this.setBackgroundColor = (UKColor) _is.read(cache_setBackgroundColor, 2, false);
		this.addView = (UKPageMethod_addView) _is.read(cache_addView, 3, false);
		this.removeViewByID = (UKInt) _is.read(cache_removeViewByID, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.setRect, "setRect");
		_ds.display(this.setInvisible, "setInvisible");
		_ds.display(this.setBackgroundColor, "setBackgroundColor");
		_ds.display(this.addView, "addView");
		_ds.display(this.removeViewByID, "removeViewByID");
	}

	/**
	 * Compact form in tag order; only the last call, for removeViewByID, passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.setRect, true);
		_ds.displaySimple(this.setInvisible, true);
		_ds.displaySimple(this.setBackgroundColor, true);
		_ds.displaySimple(this.addView, true);
		_ds.displaySimple(this.removeViewByID, false);
	}

}
