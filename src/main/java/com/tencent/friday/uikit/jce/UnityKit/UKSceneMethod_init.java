/*
 * A JCE struct that carries the parameter for a scene init: a single UKSize, datumScreenSize,
 * under tag 0. UKSceneMethod embeds it as its optional tag-0 field initParameter. Here, though,
 * the tag is required on read. readFrom replaces datumScreenSize with the object the stream
 * returns for the static cache instance built once in the static initializer. writeTo writes the
 * field unconditionally.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKSceneMethod_init extends JceStruct implements Cloneable
{
    /**
     * Starts null; writeTo passes it to the stream without checking for null.
     */
    public UKSize datumScreenSize = null;

    public UKSceneMethod_init()
    {
    }

    public UKSceneMethod_init(UKSize datumScreenSize)
    {
        this.datumScreenSize = datumScreenSize;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKSceneMethod_init t = (UKSceneMethod_init) o;
        return (JceUtil.equals(this.datumScreenSize, t.datumScreenSize));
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
        // datumScreenSize is tag 0, the same tag readFrom expects.
        _os.write(this.datumScreenSize, 0);
    }

    static UKSize cache_datumScreenSize;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Required read, since the flag is true. cache_datumScreenSize is handed to the stream,
        // and the result is cast to UKSize.
        this.datumScreenSize = (UKSize) _is.read(cache_datumScreenSize, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.datumScreenSize, "datumScreenSize");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // False because datumScreenSize is the only, and therefore last, field printed.
        _ds.displaySimple(this.datumScreenSize, false);
    }

    static
    {
        // Created once at class load and shared by every UKSceneMethod_init for readFrom.
        cache_datumScreenSize = new UKSize();
    }

    public UKSize getDatumScreenSize()
    {
        return this.datumScreenSize;
    }

    public void setDatumScreenSize(UKSize datumScreenSize)
    {
        this.datumScreenSize = datumScreenSize;
    }

    public String className()
    {
        // Short module-qualified name; fullClassName gives the full Java package path.
        return "UnityKit.UKSceneMethod_init";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKSceneMethod_init";
    }
}
