/*
 * A JCE struct that carries one UKImage under tag 0, as the data part of a screenshot callback.
 * writeTo and readFrom use only that tag. readFrom requires it to be present and replaces image
 * with the object the stream returns for the static cache instance. display labels the field
 * "image". displaySimple prints it as the only and last field.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKSceneCallbackData_ScreenShot extends JceStruct implements Cloneable
{
    /**
     * Starts null; writeTo passes it to the stream without a null check.
     */
    public UKImage image = null;

    public UKSceneCallbackData_ScreenShot()
    {
    }

    public UKSceneCallbackData_ScreenShot(UKImage image)
    {
        this.image = image;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKSceneCallbackData_ScreenShot t = (UKSceneCallbackData_ScreenShot) o;
        return (JceUtil.equals(this.image, t.image));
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
        // The single field is tag 0, matching readFrom below.
        _os.write(this.image, 0);
    }

    static UKImage cache_image;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Required read, since the flag is true. The shared cache_image is handed to the stream,
        // and the result is cast to UKImage.
        this.image = (UKImage) _is.read(cache_image, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.image, "image");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // False because image is the last, and only, field printed.
        _ds.displaySimple(this.image, false);
    }

    static
    {
        // Allocated once when the class loads and reused by every readFrom call.
        cache_image = new UKImage();
    }

    public UKImage getImage()
    {
        return this.image;
    }

    public void setImage(UKImage image)
    {
        this.image = image;
    }

    public String className()
    {
        // Short module-qualified name; fullClassName returns the full Java package path.
        return "UnityKit.UKSceneCallbackData_ScreenShot";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKSceneCallbackData_ScreenShot";
    }
}
