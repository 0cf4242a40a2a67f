/*
 * Carries nine fields and converts them to and from the JCE binary form under tags 0 to 8, in
 * declaration order. Three UK-typed fields, id, rect and text, are required on both sides. zIndex,
 * invisible, backgroundColor, textColor and font are optional and are left out of the stream when
 * null. textAlignment is a plain int that is always written but read as optional. The static
 * cache_ objects are shared decoding templates, and display and displaySimple dump the same fields
 * as text.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKTextBox extends JceStruct
    implements Cloneable
{

    public UKTextBox()
    {
        id = null;
        zIndex = null;
        rect = null;
        invisible = null;
        backgroundColor = null;
        text = null;
        textColor = null;
        font = null;
        textAlignment = 0;
    }

    /**
     * Arguments follow tag order, so the parameters from the first UKInt to the final int map to
     * tags 0 through 8; the null and 0 assignments just before are overwritten at once.
     */
    public UKTextBox(UKInt ukint, UKInt ukint1, UKRect ukrect, UKBool ukbool, UKColor ukcolor, UKString ukstring, UKColor ukcolor1, 
            UKFont ukfont, int i)
    {
        id = null;
        zIndex = null;
        rect = null;
        invisible = null;
        backgroundColor = null;
        text = null;
        textColor = null;
        font = null;
        textAlignment = 0;
        id = ukint;
        zIndex = ukint1;
        rect = ukrect;
        invisible = ukbool;
        backgroundColor = ukcolor;
        text = ukstring;
        textColor = ukcolor1;
        font = ukfont;
        textAlignment = i;
    }

    public String className()
    {
        return "UnityKit.UKTextBox";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTextBox";
    }

    public UKInt getId()
    {
        return id;
    }

    public void setId(UKInt ukint)
    {
        id = ukint;
    }

    public UKInt getZIndex()
    {
        return zIndex;
    }

    public void setZIndex(UKInt ukint)
    {
        zIndex = ukint;
    }

    public UKRect getRect()
    {
        return rect;
    }

    public void setRect(UKRect ukrect)
    {
        rect = ukrect;
    }

    public UKBool getInvisible()
    {
        return invisible;
    }

    public void setInvisible(UKBool ukbool)
    {
        invisible = ukbool;
    }

    public UKColor getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(UKColor ukcolor)
    {
        backgroundColor = ukcolor;
    }

    public UKString getText()
    {
        return text;
    }

    public void setText(UKString ukstring)
    {
        text = ukstring;
    }

    public UKColor getTextColor()
    {
        return textColor;
    }

    public void setTextColor(UKColor ukcolor)
    {
        textColor = ukcolor;
    }

    public UKFont getFont()
    {
        return font;
    }

    public void setFont(UKFont ukfont)
    {
        font = ukfont;
    }

    public int getTextAlignment()
    {
        return textAlignment;
    }

    public void setTextAlignment(int i)
    {
        textAlignment = i;
    }

    /**
     * True only when all nine fields match through JceUtil.equals, with textAlignment compared as
     * an int; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UKTextBox uktextbox = (UKTextBox)obj;
            if(JceUtil.equals(id, uktextbox.id) && JceUtil.equals(zIndex, uktextbox.zIndex) && JceUtil.equals(rect, uktextbox.rect) && JceUtil.equals(invisible, uktextbox.invisible) && JceUtil.equals(backgroundColor, uktextbox.backgroundColor) && JceUtil.equals(text, uktextbox.text) && JceUtil.equals(textColor, uktextbox.textColor) && JceUtil.equals(font, uktextbox.font) && JceUtil.equals(textAlignment, uktextbox.textAlignment))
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
     * If the superclass clone throws, assert false fires only with assertions enabled; otherwise
     * null is returned.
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
     * Tags 0, 2, 5 and 8 are written unconditionally and the rest only when non-null, so a box
     * with just id, rect, text and alignment set emits exactly tags 0, 2, 5 and 8.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(id, 0);
        if(zIndex != null)
            jceoutputstream.write(zIndex, 1);
        jceoutputstream.write(rect, 2);
        if(invisible != null)
            jceoutputstream.write(invisible, 3);
        if(backgroundColor != null)
            jceoutputstream.write(backgroundColor, 4);
        jceoutputstream.write(text, 5);
        if(textColor != null)
            jceoutputstream.write(textColor, 6);
        if(font != null)
            jceoutputstream.write(font, 7);
        jceoutputstream.write(textAlignment, 8);
    }

    /**
     * The required flags mirror writeTo: true for tags 0, 2 and 5, which writeTo always emits, and
     * false for the null-guarded ones. Reads go in ascending tag order, the same order writeTo
     * uses.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        id = (UKInt)jceinputstream.read(cache_id, 0, true);
        zIndex = (UKInt)jceinputstream.read(cache_zIndex, 1, false);
        rect = (UKRect)jceinputstream.read(cache_rect, 2, true);
        invisible = (UKBool)jceinputstream.read(cache_invisible, 3, false);
        backgroundColor = (UKColor)jceinputstream.read(cache_backgroundColor, 4, false);
        text = (UKString)jceinputstream.read(cache_text, 5, true);
        textColor = (UKColor)jceinputstream.read(cache_textColor, 6, false);
        font = (UKFont)jceinputstream.read(cache_font, 7, false);
        // Tag 8 is read as optional with the current field value as fallback, so a stream without
        // it leaves 0 on a freshly constructed box.
        textAlignment = jceinputstream.read(textAlignment, 8, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(id, "id");
        jcedisplayer.display(zIndex, "zIndex");
        jcedisplayer.display(rect, "rect");
        jcedisplayer.display(invisible, "invisible");
        jcedisplayer.display(backgroundColor, "backgroundColor");
        jcedisplayer.display(text, "text");
        jcedisplayer.display(textColor, "textColor");
        jcedisplayer.display(font, "font");
        jcedisplayer.display(textAlignment, "textAlignment");
    }

    /**
     * Values only; every field except textAlignment, the last, passes true as the flag.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(id, true);
        jcedisplayer.displaySimple(zIndex, true);
        jcedisplayer.displaySimple(rect, true);
        jcedisplayer.displaySimple(invisible, true);
        jcedisplayer.displaySimple(backgroundColor, true);
        jcedisplayer.displaySimple(text, true);
        jcedisplayer.displaySimple(textColor, true);
        jcedisplayer.displaySimple(font, true);
        jcedisplayer.displaySimple(textAlignment, false);
    }

    /**
     * Tag 0, required on both write and read.
     */
    public UKInt id;
    /**
     * Tag 1, optional; skipped on write when null.
     */
    public UKInt zIndex;
    /**
     * Tag 2, required.
     */
    public UKRect rect;
    /**
     * Tag 3, optional.
     */
    public UKBool invisible;
    public UKColor backgroundColor;
    /**
     * Tag 5, required.
     */
    public UKString text;
    public UKColor textColor;
    public UKFont font;
    /**
     * Tag 8; plain int, always written, read as optional.
     */
    public int textAlignment;
    /**
     * Templates passed to readFrom for each UK-typed tag; shared by every instance and never
     * written.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKString cache_text = new UKString();
    static UKColor cache_textColor = new UKColor();
    static UKFont cache_font = new UKFont();
    static int cache_textAlignment = 0;

}
