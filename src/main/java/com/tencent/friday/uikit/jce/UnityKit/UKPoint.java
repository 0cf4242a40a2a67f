/*
 * A JCE struct that holds a point as two UKInt coordinates, x under tag 0 and y under tag 1.
 * writeTo and readFrom must keep the same pairing of tag and field, or data written by one will
 * land in the wrong field when read. readFrom overwrites both fields with the objects returned by
 * the stream. For each field it passes the static cache instance that the static initializer
 * creates once. display and displaySimple print the same two fields for logging, in tag order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKPoint extends JceStruct implements Cloneable
{
    /**
     * Both coordinates start null, and writeTo hands them to the stream as they are, with no null
     * check.
     */
    public UKInt x = null;
    public UKInt y = null;

    public UKPoint()
    {
    }

    public UKPoint(UKInt x, UKInt y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKPoint t = (UKPoint) o;
        return (JceUtil.equals(this.x, t.x)) && (JceUtil.equals(this.y, t.y));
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
        // The tag numbers here must stay in step with readFrom: x is tag 0 and y is tag 1.
        _os.write(this.x, 0);
        _os.write(this.y, 1);
    }

    static UKInt cache_x;
    static UKInt cache_y;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The true flag marks each tag as required, so incoming data is expected to carry both x
        // and y. The shared cache object is passed in, and the returned value is cast back to
        // UKInt.
        this.x = (UKInt) _is.read(cache_x, 0, true);
        this.y = (UKInt) _is.read(cache_y, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.x, "x");
        _ds.display(this.y, "y");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field but the last, so x passes true and y, the final
        // field, passes false.
        _ds.displaySimple(this.x, true);
        _ds.displaySimple(this.y, false);
    }

    static
    {
        // Built once when the class loads and shared by every UKPoint for readFrom.
        cache_x = new UKInt();
        cache_y = new UKInt();
    }

    public UKInt getX()
    {
        return this.x;
    }

    public void setX(UKInt x)
    {
        this.x = x;
    }

    public UKInt getY()
    {
        return this.y;
    }

    public void setY(UKInt y)
    {
        this.y = y;
    }

    public String className()
    {
        // Short name under the UnityKit module; fullClassName below adds the Java package path.
        return "UnityKit.UKPoint";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKPoint";
    }
}
