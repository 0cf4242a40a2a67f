/*
 * Pairs a UKInt identifier with a plain int type code and converts them to and from the JCE binary
 * form as tags 0 and 1. Both tags are written without any null check and read back with the
 * required flag set, so neither can be left out of the stream the way optional fields are.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKTarget extends JceStruct
    implements Cloneable
{

    public UKTarget()
    {
        targetID = null;
        targetType = 0;
    }

    public UKTarget(UKInt ukint, int i)
    {
        targetID = null;
        targetType = 0;
        targetID = ukint;
        targetType = i;
    }

    public String className()
    {
        return "UnityKit.UKTarget";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTarget";
    }

    public UKInt getTargetID()
    {
        return targetID;
    }

    public void setTargetID(UKInt ukint)
    {
        targetID = ukint;
    }

    public int getTargetType()
    {
        return targetType;
    }

    public void setTargetType(int i)
    {
        targetType = i;
    }

    /**
     * Compares targetID through JceUtil.equals and targetType through its int overload; a null
     * argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UKTarget uktarget = (UKTarget)obj;
            if(JceUtil.equals(targetID, uktarget.targetID) && JceUtil.equals(targetType, uktarget.targetType))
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
     * Writes both fields with no null check, in tag order 0 then 1.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(targetID, 0);
        jceoutputstream.write(targetType, 1);
    }

    /**
     * Both reads pass true, making tags 0 and 1 mandatory; for targetType the current field value
     * is passed as the fallback the int read takes.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        targetID = (UKInt)jceinputstream.read(cache_targetID, 0, true);
        targetType = jceinputstream.read(targetType, 1, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(targetID, "targetID");
        jcedisplayer.display(targetType, "targetType");
    }

    /**
     * Values only, no labels; the flag is false on targetType, the last field.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(targetID, true);
        jcedisplayer.displaySimple(targetType, false);
    }

    public UKInt targetID;
    public int targetType;
    /**
     * Template handed to readFrom when decoding tag 0; shared by every instance.
     */
    static UKInt cache_targetID = new UKInt();
    static int cache_targetType = 0;

}
