/*
 * Encodes the view to attach in a view-group add operation as a JCE struct, with one nullable
 * slot, tagged 0 through 8, for each of nine widget kinds: label, button, image view, loading
 * view, map view, table view, text box, check box and view group. writeTo sends only the non-null
 * slots, and readFrom treats every tag as optional, so the code itself does not limit how many
 * slots are filled at once. Because the last slot is a UKViewGroup, the added view may itself be a
 * group. The static cache instances supply readFrom with the type to decode for each tag.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// Referenced classes of package UnityKit:
//            UKLabel, UKButton, UKImageView, UKLoadingView, 
//            UKMapView, UKTableView, 
//            UKTextBox, UKCheckBox, UKViewGroup

public final class UKViewGroupMethod_addView extends JceStruct
    implements Cloneable
{

    public UKViewGroupMethod_addView()
    {
        label = null;
        button = null;
        imageView = null;
        loadingView = null;
        mapView = null;
        tableView = null;
        textBox = null;
        checkBox = null;
        viewGroup = null;
    }

    /**
     * Takes one argument per widget slot, in tag order; passing null for a slot leaves it out of
     * the encoded form.
     */
    public UKViewGroupMethod_addView(UKLabel uklabel, UKButton ukbutton, UKImageView ukimageview, UKLoadingView ukloadingview, UKMapView ukmapview, UKTableView uktableview, UKTextBox uktextbox, UKCheckBox ukcheckbox, UKViewGroup ukviewgroup)
    {
        label = null;
        button = null;
        imageView = null;
        loadingView = null;
        mapView = null;
        tableView = null;
        textBox = null;
        checkBox = null;
        viewGroup = null;
        label = uklabel;
        button = ukbutton;
        imageView = ukimageview;
        loadingView = ukloadingview;
        mapView = ukmapview;
        tableView = uktableview;
        textBox = uktextbox;
        checkBox = ukcheckbox;
        viewGroup = ukviewgroup;
    }

    public String className()
    {
        return "UnityKit.UKViewGroupMethod_addView";
    }

    /**
     * Delegates to super.clone(); if that throws CloneNotSupportedException, the assert trips only
     * when assertions are enabled, and null is returned.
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

    /**
     * Writes each slot with its field name, in the same order as tags 0 to 8.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(label, "label");
        jcedisplayer.display(button, "button");
        jcedisplayer.display(imageView, "imageView");
        jcedisplayer.display(loadingView, "loadingView");
        jcedisplayer.display(mapView, "mapView");
        jcedisplayer.display(tableView, "tableView");
        jcedisplayer.display(textBox, "textBox");
        jcedisplayer.display(checkBox, "checkBox");
        jcedisplayer.display(viewGroup, "viewGroup");
    }

    /**
     * Passes true for the first eight slots and false only for viewGroup, the final one.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(label, true);
        jcedisplayer.displaySimple(button, true);
        jcedisplayer.displaySimple(imageView, true);
        jcedisplayer.displaySimple(loadingView, true);
        jcedisplayer.displaySimple(mapView, true);
        jcedisplayer.displaySimple(tableView, true);
        jcedisplayer.displaySimple(textBox, true);
        jcedisplayer.displaySimple(checkBox, true);
        jcedisplayer.displaySimple(viewGroup, false);
    }

    /**
     * Gives true only when all nine slots match pairwise under JceUtil.equals, and null input
     * yields false. For example, two instances that both hold only equal labels are equal, but an
     * instance holding a label and one holding a button are not.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UKViewGroupMethod_addView ukviewgroupmethod_addview = (UKViewGroupMethod_addView)obj;
            if(JceUtil.equals(label, ukviewgroupmethod_addview.label) && JceUtil.equals(button, ukviewgroupmethod_addview.button) && JceUtil.equals(imageView, ukviewgroupmethod_addview.imageView) && JceUtil.equals(loadingView, ukviewgroupmethod_addview.loadingView) && JceUtil.equals(mapView, ukviewgroupmethod_addview.mapView) && JceUtil.equals(tableView, ukviewgroupmethod_addview.tableView) && JceUtil.equals(textBox, ukviewgroupmethod_addview.textBox) && JceUtil.equals(checkBox, ukviewgroupmethod_addview.checkBox) && JceUtil.equals(viewGroup, ukviewgroupmethod_addview.viewGroup))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "com.tencent.friday.uikit.jce.UnityKit.UKViewGroupMethod_addView";
    }

    public UKButton getButton()
    {
        return button;
    }

    public UKCheckBox getCheckBox()
    {
        return checkBox;
    }

    public UKImageView getImageView()
    {
        return imageView;
    }

    public UKLabel getLabel()
    {
        return label;
    }

    public UKLoadingView getLoadingView()
    {
        return loadingView;
    }

    public UKMapView getMapView()
    {
        return mapView;
    }

    public UKTableView getTableView()
    {
        return tableView;
    }

    public UKTextBox getTextBox()
    {
        return textBox;
    }

    public UKViewGroup getViewGroup()
    {
        return viewGroup;
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception thrown and
     * caught locally; this agrees with equals but puts all instances in one hash bucket.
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
     * Reads tags 0 to 8 in order, each with its static cache instance as the type template and the
     * optional flag set to false, so absent tags raise no error; for example, a message written
     * with only button set supplies just tag 1.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        label = (UKLabel)jceinputstream.read(cache_label, 0, false);
        button = (UKButton)jceinputstream.read(cache_button, 1, false);
        imageView = (UKImageView)jceinputstream.read(cache_imageView, 2, false);
        loadingView = (UKLoadingView)jceinputstream.read(cache_loadingView, 3, false);
        mapView = (UKMapView)jceinputstream.read(cache_mapView, 4, false);
        tableView = (UKTableView)jceinputstream.read(cache_tableView, 5, false);
        textBox = (UKTextBox)jceinputstream.read(cache_textBox, 6, false);
        checkBox = (UKCheckBox)jceinputstream.read(cache_checkBox, 7, false);
        viewGroup = (UKViewGroup)jceinputstream.read(cache_viewGroup, 8, false);
    }

    public void setButton(UKButton ukbutton)
    {
        button = ukbutton;
    }

    public void setCheckBox(UKCheckBox ukcheckbox)
    {
        checkBox = ukcheckbox;
    }

    public void setImageView(UKImageView ukimageview)
    {
        imageView = ukimageview;
    }

    public void setLabel(UKLabel uklabel)
    {
        label = uklabel;
    }

    public void setLoadingView(UKLoadingView ukloadingview)
    {
        loadingView = ukloadingview;
    }

    public void setMapView(UKMapView ukmapview)
    {
        mapView = ukmapview;
    }

    public void setTableView(UKTableView uktableview)
    {
        tableView = uktableview;
    }

    public void setTextBox(UKTextBox uktextbox)
    {
        textBox = uktextbox;
    }

    /**
     * Because this slot accepts a UKViewGroup, the added view can be a group itself.
     */
    public void setViewGroup(UKViewGroup ukviewgroup)
    {
        viewGroup = ukviewgroup;
    }

    /**
     * Writes only the non-null slots, under tags 0 to 8, which must match readFrom; an instance
     * with every slot null writes nothing.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(label != null)
            jceoutputstream.write(label, 0);
        if(button != null)
            jceoutputstream.write(button, 1);
        if(imageView != null)
            jceoutputstream.write(imageView, 2);
        if(loadingView != null)
            jceoutputstream.write(loadingView, 3);
        if(mapView != null)
            jceoutputstream.write(mapView, 4);
        if(tableView != null)
            jceoutputstream.write(tableView, 5);
        if(textBox != null)
            jceoutputstream.write(textBox, 6);
        if(checkBox != null)
            jceoutputstream.write(checkBox, 7);
        if(viewGroup != null)
            jceoutputstream.write(viewGroup, 8);
    }

    /**
     * Static templates that every instance shares, used by readFrom to give the type decoded for
     * each tag.
     */
    static UKLabel cache_label = new UKLabel();
    static UKButton cache_button = new UKButton();
    static UKImageView cache_imageView = new UKImageView();
    static UKLoadingView cache_loadingView = new UKLoadingView();
    static UKMapView cache_mapView = new UKMapView();
    static UKTableView cache_tableView = new UKTableView();
    static UKTextBox cache_textBox = new UKTextBox();
    static UKCheckBox cache_checkBox = new UKCheckBox();
    static UKViewGroup cache_viewGroup = new UKViewGroup();
    /**
     * Public slots that can be read and written directly or through the getters and setters; null
     * marks an absent slot.
     */
    public UKLabel label;
    public UKButton button;
    public UKImageView imageView;
    public UKLoadingView loadingView;
    public UKMapView mapView;
    public UKTableView tableView;
    public UKTextBox textBox;
    public UKCheckBox checkBox;
    public UKViewGroup viewGroup;


}
