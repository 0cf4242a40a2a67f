/*
 * A JCE struct with one int, reserved, under tag 0. UKSceneMethod carries it as its optional tag-1
 * field releaseParameter. Because the field is a primitive, it needs no static cache object:
 * readFrom passes the current value of reserved to the stream instead. The field is written and
 * read as required on every round trip.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKSceneMethod_release extends JceStruct implements Cloneable
{
    /**
     * Defaults to 0 and, as a primitive, can never be null, so writeTo always has a value to
     * write.
     */
    public int reserved = 0;

    public UKSceneMethod_release()
    {
    }

    public UKSceneMethod_release(int reserved)
    {
        this.reserved = reserved;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKSceneMethod_release t = (UKSceneMethod_release) o;
        // Both sides of the comparison are ints here.
        return (JceUtil.equals(this.reserved, t.reserved));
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
        // reserved is tag 0, matching readFrom.
        _os.write(this.reserved, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The current field value is passed as the int to read against, and the true flag marks
        // tag 0 as required.
        this.reserved = _is.read(this.reserved, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reserved, "reserved");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // False because reserved is the only field.
        _ds.displaySimple(this.reserved, false);
    }

    public int getReserved()
    {
        return this.reserved;
    }

    public void setReserved(int reserved)
    {
        this.reserved = reserved;
    }

    public String className()
    {
        // Module-qualified short name; fullClassName returns the Java package form.
        return "UnityKit.UKSceneMethod_release";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKSceneMethod_release";
    }
}
