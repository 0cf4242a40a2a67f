/*
 * Encodes a set of optional view-group operations as a JCE struct: a rectangle, an invisibility
 * flag, a background colour, a view to add and an ID to remove, each under its own tag from 0
 * through 4. writeTo emits only the fields that are non-null, and readFrom reads all five tags as
 * optional, so a message can carry any subset of the operations. The static cache instances give
 * readFrom the type to decode each tag into. display and displaySimple render the same five fields
 * in tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// Referenced classes of package UnityKit:
//            UKRect, UKBool, UKColor, UKViewGroupMethod_addView, 
//            UKInt

public final class UKViewGroupMethod extends JceStruct
    implements Cloneable
{

    public UKViewGroupMethod()
    {
        setRect = null;
        setInvisible = null;
        setBackgroundColor = null;
        addView = null;
        removeViewByID = null;
    }

    /**
     * Any argument may be null, and writeTo then leaves that tag out.
     */
    public UKViewGroupMethod(UKRect ukrect, UKBool ukbool, UKColor ukcolor, UKViewGroupMethod_addView ukviewgroupmethod_addview, UKInt ukint)
    {
        setRect = null;
        setInvisible = null;
        setBackgroundColor = null;
        addView = null;
        removeViewByID = null;
        setRect = ukrect;
        setInvisible = ukbool;
        setBackgroundColor = ukcolor;
        addView = ukviewgroupmethod_addview;
        removeViewByID = ukint;
    }

    public String className()
    {
        return "UnityKit.UKViewGroupMethod";
    }

    /**
     * Delegates to super.clone(); if that throws, the assert fires only when assertions are
     * enabled, and null is returned.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return null;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(setRect, "setRect");
        jcedisplayer.display(setInvisible, "setInvisible");
        jcedisplayer.display(setBackgroundColor, "setBackgroundColor");
        jcedisplayer.display(addView, "addView");
        jcedisplayer.display(removeViewByID, "removeViewByID");
    }

    /**
     * Writes the field values without names, in tag order; the flag is true for every field except
     * removeViewByID, the last one, which gets false.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(setRect, true);
        jcedisplayer.displaySimple(setInvisible, true);
        jcedisplayer.displaySimple(setBackgroundColor, true);
        jcedisplayer.displaySimple(addView, true);
        jcedisplayer.displaySimple(removeViewByID, false);
    }

    /**
     * Compares all five fields pairwise with JceUtil.equals, and a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UKViewGroupMethod ukviewgroupmethod = (UKViewGroupMethod)obj;
            if(JceUtil.equals(setRect, ukviewgroupmethod.setRect) && JceUtil.equals(setInvisible, ukviewgroupmethod.setInvisible) && JceUtil.equals(setBackgroundColor, ukviewgroupmethod.setBackgroundColor) && JceUtil.equals(addView, ukviewgroupmethod.addView) && JceUtil.equals(removeViewByID, ukviewgroupmethod.removeViewByID))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKViewGroupMethod";
    }

    public UKViewGroupMethod_addView getAddView()
    {
        return addView;
    }

    public UKColor getSetBackgroundColor()
    {
        return setBackgroundColor;
    }

    public UKBool getSetInvisible()
    {
        return setInvisible;
    }

    public UKRect getSetRect()
    {
        return setRect;
    }

    public UKInt getRemoveViewByID()
    {
        return removeViewByID;
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal objects always share a hash code but every instance lands in the
     * same hash bucket.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Each read passes the matching static cache instance as the type to decode and uses the same
     * tag that writeTo uses; the false argument marks the tag as optional, so a message that lacks
     * it raises no error for it.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        setRect = (UKRect)jceinputstream.read(cache_setRect, 0, false);
        setInvisible = (UKBool)jceinputstream.read(cache_setInvisible, 1, false);
        setBackgroundColor = (UKColor)jceinputstream.read(cache_setBackgroundColor, 2, false);
        addView = (UKViewGroupMethod_addView)jceinputstream.read(cache_addView, 3, false);
        removeViewByID = (UKInt)jceinputstream.read(cache_removeViewByID, 4, false);
    }

    public void setAddView(UKViewGroupMethod_addView ukviewgroupmethod_addview)
    {
        addView = ukviewgroupmethod_addview;
    }

    public void setSetBackgroundColor(UKColor ukcolor)
    {
        setBackgroundColor = ukcolor;
    }

    public void setSetInvisible(UKBool ukbool)
    {
        setInvisible = ukbool;
    }

    public void setSetRect(UKRect ukrect)
    {
        setRect = ukrect;
    }

    /**
     * Stores the remove-by-ID operation, which is sent under tag 4.
     */
    public void setRemoveViewByID(UKInt pView)
    {
    	removeViewByID = pView;
    }
    
    /**
     * Skips null fields, so their tags are absent from the output; tags 0 to 4 here must stay in
     * step with readFrom, or fields would decode into the wrong slot.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(setRect != null)
            jceoutputstream.write(setRect, 0);
        if(setInvisible != null)
            jceoutputstream.write(setInvisible, 1);
        if(setBackgroundColor != null)
            jceoutputstream.write(setBackgroundColor, 2);
        if(addView != null)
            jceoutputstream.write(addView, 3);
        if(removeViewByID != null)
            jceoutputstream.write(removeViewByID, 4);
    }

    /**
     * Static templates that tell readFrom the type for each tag; every instance of this class
     * shares them.
     */
    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();
    static UKViewGroupMethod_addView cache_addView = new UKViewGroupMethod_addView();
    static UKInt cache_removeViewByID = new UKInt();
    /**
     * Public fields that are read through getters and written through setters or directly; null
     * means the operation is absent.
     */
    public UKRect setRect;
    public UKBool setInvisible;
    public UKColor setBackgroundColor;
    public UKViewGroupMethod_addView addView;
    
    public UKInt removeViewByID;

}
