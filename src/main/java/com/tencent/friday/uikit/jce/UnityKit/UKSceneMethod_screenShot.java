/*
 * A JCE struct of screenshot parameters: an int reserved under tag 0, an int imageType under tag
 * 1, and an optional UKFloat scale under tag 2. UKSceneMethod carries it as its optional tag-5
 * field. writeTo always writes the two ints but writes scale only when it is non-null. readFrom
 * requires tag 0 and treats tags 1 and 2 as optional. The primitive fields pass their current
 * values to the stream. scale passes the static cache_scale built in the static initializer.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKSceneMethod_screenShot extends JceStruct implements Cloneable
{
    /**
     * Both ints default to 0; as primitives they are written even when never set.
     */
    public int reserved = 0;
    public int imageType = 0;
    /**
     * Starts null, which writeTo treats as "omit tag 2".
     */
    public UKFloat scale = null;

    public UKSceneMethod_screenShot()
    {
    }

    public UKSceneMethod_screenShot(int reserved, int imageType, UKFloat scale)
    {
        this.reserved = reserved;
        this.imageType = imageType;
        this.scale = scale;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKSceneMethod_screenShot t = (UKSceneMethod_screenShot) o;
        // Compares the two ints and the scale object in tag order.
        return (JceUtil.equals(this.reserved, t.reserved)) && (JceUtil.equals(this.imageType, t.imageType)) && (JceUtil.equals(this.scale, t.scale));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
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
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 and 1 are written on every call. For example, reserved 0, imageType 2 and a null
        // scale produce tags 0 and 1 only.
        _os.write(this.reserved, 0);
        _os.write(this.imageType, 1);
        // scale is the one conditional tag, so a reader must cope with tag 2 being absent.
        if (this.scale != null)
        {
            _os.write(this.scale, 2);
        }
    }

    static int cache_imageType = 0;
    static UKFloat cache_scale;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Only reserved is read as required. imageType and scale pass false, so data without tags
        // 1 or 2 is still accepted.
        this.reserved = _is.read(this.reserved, 0, true);
        // The current imageType is passed as the int to read against, so tag 1 uses no cache.
        this.imageType = _is.read(this.imageType, 1, false);
        // cache_scale is handed to the stream, and the returned value is cast to UKFloat.
        this.scale = (UKFloat) _is.read(cache_scale, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reserved, "reserved");
        _ds.display(this.imageType, "imageType");
        _ds.display(this.scale, "scale");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True for reserved and imageType and false for scale, the last field.
        _ds.displaySimple(this.reserved, true);
        _ds.displaySimple(this.imageType, true);
        _ds.displaySimple(this.scale, false);
    }

    static
    {
        // Only scale, the one struct-typed field, gets a cache instance, created once at class
        // load and shared by all instances.
        cache_scale = new UKFloat();
    }

    public int getReserved()
    {
        return this.reserved;
    }

    public void setReserved(int reserved)
    {
        this.reserved = reserved;
    }

    public int getImageType()
    {
        return this.imageType;
    }

    public void setImageType(int imageType)
    {
        this.imageType = imageType;
    }

    public UKFloat getScale()
    {
        return this.scale;
    }

    public void setScale(UKFloat scale)
    {
        this.scale = scale;
    }

    public String className()
    {
        // Module-qualified short name; fullClassName returns the full Java package path.
        return "UnityKit.UKSceneMethod_screenShot";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKSceneMethod_screenShot";
    }
}
