/*
 * A JCE struct for a rectangle, made of a UKPoint origin under tag 0 and a UKSize size under tag
 * 1. It nests UKPoint, so writing a UKRect writes the origin's own x and y tags inside tag 0.
 * readFrom replaces both fields with the objects the stream returns. For each field it passes one
 * of the two static cache instances built in the static initializer. The tag order in writeTo,
 * readFrom and both display methods is the same, and changing one without the others would
 * mismatch fields.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKRect extends JceStruct implements Cloneable
{
    /**
     * Both parts start null and are written without a null check in writeTo.
     */
    public UKPoint origin = null;
    public UKSize size = null;

    public UKRect()
    {
    }

    public UKRect(UKPoint origin, UKSize size)
    {
        this.origin = origin;
        this.size = size;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKRect t = (UKRect) o;
        return (JceUtil.equals(this.origin, t.origin)) && (JceUtil.equals(this.size, t.size));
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
        // Origin goes under tag 0 and size under tag 1; readFrom reads the same tags into the same
        // fields.
        _os.write(this.origin, 0);
        _os.write(this.size, 1);
    }

    static UKPoint cache_origin;
    static UKSize cache_size;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Both tags are read as required, because the flag is true. Each result is cast from the
        // value returned for the matching cache prototype.
        this.origin = (UKPoint) _is.read(cache_origin, 0, true);
        this.size = (UKSize) _is.read(cache_size, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.origin, "origin");
        _ds.display(this.size, "size");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True for origin, because another field follows, and false for size, the last field.
        _ds.displaySimple(this.origin, true);
        _ds.displaySimple(this.size, false);
    }

    static
    {
        // Created once at class load and shared by all UKRect instances as the objects passed to
        // the stream in readFrom.
        cache_origin = new UKPoint();
        cache_size = new UKSize();
    }

    public UKPoint getOrigin()
    {
        return this.origin;
    }

    public void setOrigin(UKPoint origin)
    {
        this.origin = origin;
    }

    public UKSize getSize()
    {
        return this.size;
    }

    public void setSize(UKSize size)
    {
        this.size = size;
    }

    public String className()
    {
        // Module-qualified short name; fullClassName gives the Java package form of the same
        // class.
        return "UnityKit.UKRect";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKRect";
    }
}
