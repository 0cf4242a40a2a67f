/*
 * Encodes optional operations on a plain view as a JCE struct: a rectangle, an invisibility flag
 * and a background colour under tags 0, 1 and 2. These are the same types and tags as the first
 * three fields of UKViewGroupMethod, which adds tags 3 and 4 for adding and removing views.
 * writeTo sends only the non-null fields, and readFrom reads each tag as optional, using the
 * static cache instances as type templates.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// Referenced classes of package UnityKit:
//            UKRect, UKBool, UKColor

public final class UKViewMethod extends JceStruct
    implements Cloneable
{

    public UKViewMethod()
    {
        setRect = null;
        setInvisible = null;
        setBackgroundColor = null;
    }

    /**
     * Any argument may be null, which leaves that operation out of writeTo's output.
     */
    public UKViewMethod(UKRect ukrect, UKBool ukbool, UKColor ukcolor)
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
        return "UnityKit.UKViewMethod";
    }

    /**
     * Returns super.clone(), or null after the assert if cloning is refused.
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
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(setRect, true);
        jcedisplayer.displaySimple(setInvisible, true);
        jcedisplayer.displaySimple(setBackgroundColor, false);
    }

    /**
     * Compares the three fields pairwise with JceUtil.equals, and null input gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UKViewMethod ukviewmethod = (UKViewMethod)obj;
            if(JceUtil.equals(setRect, ukviewmethod.setRect) && JceUtil.equals(setInvisible, ukviewmethod.setInvisible) && JceUtil.equals(setBackgroundColor, ukviewmethod.setBackgroundColor))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKViewMethod";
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

    /**
     * Returns 0 for every instance after printing the stack trace of a locally thrown exception,
     * which stays consistent with equals.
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
     * Tags and types must match writeTo; because each tag is optional, a message carrying only tag
     * 2, for example, still sets setBackgroundColor without error.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        setRect = (UKRect)jceinputstream.read(cache_setRect, 0, false);
        setInvisible = (UKBool)jceinputstream.read(cache_setInvisible, 1, false);
        setBackgroundColor = (UKColor)jceinputstream.read(cache_setBackgroundColor, 2, false);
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
     * Null fields are skipped, so an instance with only setInvisible set writes just tag 1.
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
     * Static type templates for readFrom, shared by all instances.
     */
    static UKRect cache_setRect = new UKRect();
    static UKBool cache_setInvisible = new UKBool();
    static UKColor cache_setBackgroundColor = new UKColor();
    public UKRect setRect;
    public UKBool setInvisible;
    public UKColor setBackgroundColor;

}
