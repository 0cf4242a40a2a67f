/*
 * Holds three optional values, a UKRect, a UKBool and a UKColor, and moves them through the JCE
 * binary form as tags 0, 1 and 2. Every field may be null: writeTo leaves null ones out and
 * readFrom reads each tag as not required, so any combination of the three can be sent. The static
 * cache_ instances act only as decoding templates shared across instances. display and
 * displaySimple render the fields as text.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKTextBoxMethod extends JceStruct
    implements Cloneable
{

    public UKTextBoxMethod()
    {
        setRect = null;
        setInvisible = null;
        setBackgroundColor = null;
    }

    public UKTextBoxMethod(UKRect ukrect, UKBool ukbool, UKColor ukcolor)
    {
        setRect = null;
        setInvisible = null;
        setBackgroundColor = null;
        setRect = ukrect;
        setInvisible = ukbool;
        setBackgroundColor = ukcolor;
    }

    public String className()
    {
        return "UnityKit.UKTextBoxMethod";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTextBoxMethod";
    }

    public UKRect getSetRect()
    {
        return setRect;
    }

    public void setSetRect(UKRect ukrect)
    {
        setRect = ukrect;
    }

    public UKBool getSetInvisible()
    {
        return setInvisible;
    }

    public void setSetInvisible(UKBool ukbool)
    {
        setInvisible = ukbool;
    }

    public UKColor getSetBackgroundColor()
    {
        return setBackgroundColor;
    }

    public void setSetBackgroundColor(UKColor ukcolor)
    {
        setBackgroundColor = ukcolor;
    }

    /**
     * Equal when setRect, setInvisible and setBackgroundColor each match via JceUtil.equals; a
     * null argument yields false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UKTextBoxMethod ukboxmethod = (UKTextBoxMethod)obj;
            if(JceUtil.equals(setRect, ukboxmethod.setRect) && JceUtil.equals(setInvisible, ukboxmethod.setInvisible) && JceUtil.equals(setBackgroundColor, ukboxmethod.setBackgroundColor))
                return true;
        }
        return false;
    }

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
     * A CloneNotSupportedException from the superclass reaches assert false, which only throws
     * with assertions on; null is returned otherwise.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Null fields are skipped, so an instance with only setBackgroundColor set writes tag 2 alone,
     * and an all-null instance writes nothing.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(setRect != null)
            jceoutputstream.write(setRect, 0);
        if(setInvisible != null)
            jceoutputstream.write(setInvisible, 1);
        if(setBackgroundColor != null)
            jceoutputstream.write(setBackgroundColor, 2);
    }

    /**
     * All three tags are read with the required flag false, matching the null checks in writeTo;
     * the cache_ objects supply the struct type for each tag.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        setRect = (UKRect)jceinputstream.read(cache_setRect, 0, false);
        setInvisible = (UKBool)jceinputstream.read(cache_setInvisible, 1, false);
        setBackgroundColor = (UKColor)jceinputstream.read(cache_setBackgroundColor, 2, false);
    }

    /**
     * Prints each field labelled with its name, at nesting level i.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(setRect, "setRect");
        jcedisplayer.display(setInvisible, "setInvisible");
        jcedisplayer.display(setBackgroundColor, "setBackgroundColor");
    }

    /**
     * Values only; the flag passed is false for setBackgroundColor, the last field, and true
     * otherwise.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(setRect, true);
        jcedisplayer.displaySimple(setInvisible, true);
        jcedisplayer.displaySimple(setBackgroundColor, false);
    }

    public UKRect setRect;
    public UKBool setInvisible;
    public UKColor setBackgroundColor;
    /**
     * Static decoding templates for readFrom, shared by every instance and never written to the
     * stream.
     */
    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();

}
