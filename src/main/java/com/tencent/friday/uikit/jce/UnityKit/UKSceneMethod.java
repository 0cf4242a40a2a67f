/*
 * A JCE struct for a scene call with six optional parts, each under a fixed tag from 0 to 5: init
 * parameters, release parameters, an invisibility flag, a page to add, a page ID to remove, and
 * screenshot parameters. writeTo writes only the non-null fields, and readFrom reads every tag as
 * optional, so a message can carry any subset of the six. readFrom passes one static cache
 * instance per field, all built in the static initializer. display and displaySimple walk the
 * fields in the same tag order. Nothing in the class limits how many fields are set at once.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UKSceneMethod extends JceStruct implements Cloneable
{
    /**
     * Every field defaults to null, which writeTo treats as "leave this tag out".
     */
    public UKSceneMethod_init initParameter = null;
    public UKSceneMethod_release releaseParameter = null;
    /**
     * A UKBool wrapper rather than a primitive boolean, so it can be null and therefore absent
     * from the output.
     */
    public UKBool setInvisible = null;
    public UKPage addPage = null;
    /**
     * The ID travels as a UKInt, so like the other fields it can be null and left out.
     */
    public UKInt removePageByID = null;
    public UKSceneMethod_screenShot screenShot = null;

    public UKSceneMethod()
    {
    }

    public UKSceneMethod(UKSceneMethod_init initParameter, UKSceneMethod_release releaseParameter, UKBool setInvisible, UKPage addPage, UKInt removePageByID, UKSceneMethod_screenShot screenShot)
    {
        this.initParameter = initParameter;
        this.releaseParameter = releaseParameter;
        this.setInvisible = setInvisible;
        this.addPage = addPage;
        this.removePageByID = removePageByID;
        this.screenShot = screenShot;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        UKSceneMethod t = (UKSceneMethod) o;
        // Compares all six fields pairwise with JceUtil.equals, in tag order.
        return (JceUtil.equals(this.initParameter, t.initParameter)) && (JceUtil.equals(this.releaseParameter, t.releaseParameter)) && (JceUtil.equals(this.setInvisible, t.setInvisible)) && (JceUtil.equals(this.addPage, t.addPage)) && (JceUtil.equals(this.removePageByID, t.removePageByID)) && (JceUtil.equals(this.screenShot, t.screenShot));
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
        // Each field is written only when non-null. For example, a UKSceneMethod with only addPage
        // set writes just tag 3, and one with setInvisible and screenShot set writes tags 2 and 5.
        if (this.initParameter != null)
        {
            // initParameter is tag 0; each tag here must match the one used in readFrom.
            _os.write(this.initParameter, 0);
        }
        if (this.releaseParameter != null)
        {
            _os.write(this.releaseParameter, 1);
        }
        if (this.setInvisible != null)
        {
            // setInvisible is tag 2 and removePageByID below is tag 4; the numbering runs 0 to 5
            // in field order.
            _os.write(this.setInvisible, 2);
        }
        if (this.addPage != null)
        {
            _os.write(this.addPage, 3);
        }
        if (this.removePageByID != null)
        {
            _os.write(this.removePageByID, 4);
        }
        if (this.screenShot != null)
        {
            // screenShot is the last field, tag 5.
            _os.write(this.screenShot, 5);
        }
    }

    static UKSceneMethod_init cache_initParameter;
    static UKSceneMethod_release cache_releaseParameter;
    static UKBool cache_setInvisible;
    static UKPage cache_addPage;
    static UKInt cache_removePageByID;
    static UKSceneMethod_screenShot cache_screenShot;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The false flag marks every tag as optional, which matches writeTo skipping null fields.
        // Each cache object is passed in, and the returned value is cast to the field's type.
        this.initParameter = (UKSceneMethod_init) _is.read(cache_initParameter, 0, false);
        this.releaseParameter = (UKSceneMethod_release) _is.read(cache_releaseParameter, 1, false);
        this.setInvisible = (UKBool) _is.read(cache_setInvisible, 2, false);
        this.addPage = (UKPage) _is.read(cache_addPage, 3, false);
        this.removePageByID = (UKInt) _is.read(cache_removePageByID, 4, false);
        // Each line reads one tag, 0 through 5, into the field of the same position that writeTo
        // used.
        this.screenShot = (UKSceneMethod_screenShot) _is.read(cache_screenShot, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Labels match the field names, so the output can be traced back to each field.
        _ds.display(this.initParameter, "initParameter");
        _ds.display(this.releaseParameter, "releaseParameter");
        _ds.display(this.setInvisible, "setInvisible");
        _ds.display(this.addPage, "addPage");
        _ds.display(this.removePageByID, "removePageByID");
        _ds.display(this.screenShot, "screenShot");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The first five fields pass true and screenShot, the last, passes false.
        _ds.displaySimple(this.initParameter, true);
        _ds.displaySimple(this.releaseParameter, true);
        _ds.displaySimple(this.setInvisible, true);
        _ds.displaySimple(this.addPage, true);
        _ds.displaySimple(this.removePageByID, true);
        _ds.displaySimple(this.screenShot, false);
    }

    static
    {
        // One cache instance per struct-typed field, created once at class load and shared by all
        // UKSceneMethod objects in readFrom.
        cache_initParameter = new UKSceneMethod_init();
        cache_releaseParameter = new UKSceneMethod_release();
        cache_setInvisible = new UKBool();
        cache_addPage = new UKPage();
        cache_removePageByID = new UKInt();
        cache_screenShot = new UKSceneMethod_screenShot();
    }

    public UKSceneMethod_init getInitParameter()
    {
        return this.initParameter;
    }

    public void setInitParameter(UKSceneMethod_init initParameter)
    {
        this.initParameter = initParameter;
    }

    public UKSceneMethod_release getReleaseParameter()
    {
        return this.releaseParameter;
    }

    public void setReleaseParameter(UKSceneMethod_release releaseParameter)
    {
        this.releaseParameter = releaseParameter;
    }

    public UKBool getSetInvisible()
    {
        return this.setInvisible;
    }

    public void setSetInvisible(UKBool setInvisible)
    {
        this.setInvisible = setInvisible;
    }

    public UKPage getAddPage()
    {
        return this.addPage;
    }

    public void setAddPage(UKPage addPage)
    {
        this.addPage = addPage;
    }

    public UKInt getRemovePageByID()
    {
        return this.removePageByID;
    }

    public void setRemovePageByID(UKInt removePageByID)
    {
        this.removePageByID = removePageByID;
    }

    public UKSceneMethod_screenShot getScreenShot()
    {
        return this.screenShot;
    }

    public void setScreenShot(UKSceneMethod_screenShot screenShot)
    {
        this.screenShot = screenShot;
    }

    public String className()
    {
        // Module-qualified short name; fullClassName returns the Java package form.
        return "UnityKit.UKSceneMethod";
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKSceneMethod";
    }
}
