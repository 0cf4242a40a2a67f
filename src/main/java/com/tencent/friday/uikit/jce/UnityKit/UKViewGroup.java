/*
 * A container view that carries the same five base members as UKView under tags 0 to 4, plus nine
 * optional lists of child controls under tags 5 to 13, one list per control type, including nested
 * UKViewGroup lists that let groups form a tree. writeTo and readFrom walk the fourteen members in
 * tag order; id and rect are mandatory as in UKView, and every other member is skipped when null
 * on write and read as optional. Each list has a static one-element cache list that readFrom hands
 * to the stream for that tag. equals, display and displaySimple cover all fourteen members in the
 * same order.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import java.util.ArrayList;

/**
 * UnityKit 页面单元组合
 */
public final class UKViewGroup extends com.qq.taf.jce.JceStruct implements Cloneable {

    public String className() {
        return "UnityKit.UKViewGroup";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKViewGroup";
    }

    /**
     * 视图控件ID
     */
    public UKInt id = null;

    public UKInt getId() {
        return id;
    }

    public void setId(UKInt id) {
        this.id = id;
    }

    /**
     * Z轴顺序
     */
    public UKInt zIndex = null;

    public UKInt getZIndex() {
        return zIndex;
    }

    public void setZIndex(UKInt zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * 矩形界面区域
     */
    public UKRect rect = null;

    public UKRect getRect() {
        return rect;
    }

    public void setRect(UKRect rect) {
        this.rect = rect;
    }

    /**
     * true隐藏此视图，false显示此视图
     */
    public UKBool invisible = null;

    public UKBool getInvisible() {
        return invisible;
    }

    public void setInvisible(UKBool invisible) {
        this.invisible = invisible;
    }

    /**
     * 背景颜色
     */
    public UKColor backgroundColor = null;

    public UKColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(UKColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * 文本标签数组
     */
    public ArrayList<UKLabel> labels = null;

    /**
     * Returns the stored list itself, so labels added through it are included by the next writeTo
     * under tag 5.
     */
    public ArrayList<UKLabel> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<UKLabel> labels) {
        this.labels = labels;
    }

    /**
     * 按钮数组
     */
    public ArrayList<UKButton> buttons = null;

    /**
     * Tag 6 on the wire; like every list here, a null value is left out by writeTo, while an empty
     * list is still passed to the stream.
     */
    public ArrayList<UKButton> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<UKButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * 图像视图数组
     */
    public ArrayList<UKImageView> imageViews = null;

    public ArrayList<UKImageView> getImageViews() {
        return imageViews;
    }

    public void setImageViews(ArrayList<UKImageView> imageViews) {
        this.imageViews = imageViews;
    }

    /**
     * 加载视图数组
     */
    public ArrayList<UKLoadingView> loadingViews = null;

    public ArrayList<UKLoadingView> getLoadingViews() {
        return loadingViews;
    }

    public void setLoadingViews(ArrayList<UKLoadingView> loadingViews) {
        this.loadingViews = loadingViews;
    }

    /**
     * 地图视图数组
     */
    public ArrayList<UKMapView> mapViews = null;

    public ArrayList<UKMapView> getMapViews() {
        return mapViews;
    }

    public void setMapViews(ArrayList<UKMapView> mapViews) {
        this.mapViews = mapViews;
    }

    /**
     * 表格数组
     */
    public ArrayList<UKTableView> tableViews = null;

    public ArrayList<UKTableView> getTableViews() {
        return tableViews;
    }

    public void setTableViews(ArrayList<UKTableView> tableViews) {
        this.tableViews = tableViews;
    }

    /**
     * 文本输入框数组
     */
    public ArrayList<UKTextBox> textBoxes = null;

    public ArrayList<UKTextBox> getTextBoxes() {
        return textBoxes;
    }

    public void setTextBoxes(ArrayList<UKTextBox> textBoxes) {
        this.textBoxes = textBoxes;
    }

    /**
     * 复选框数组
     */
    public ArrayList<UKCheckBox> checkBoxes = null;

    public ArrayList<UKCheckBox> getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(ArrayList<UKCheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    /**
     * 视图组数组
     */
    public ArrayList<UKViewGroup> viewGroups = null;

    /**
     * Child groups nest through this list, and each nested group has its own fourteen members, so
     * one group can describe a whole view tree.
     */
    public ArrayList<UKViewGroup> getViewGroups() {
        return viewGroups;
    }

    public void setViewGroups(ArrayList<UKViewGroup> viewGroups) {
        this.viewGroups = viewGroups;
    }

    public UKViewGroup() {
    }

    /**
     * Stores the fourteen arguments as given, in tag order 0 to 13, without copying the lists;
     * passing null for any list means its tag is omitted on write.
     */
    public UKViewGroup(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, ArrayList<UKLabel> labels, ArrayList<UKButton> buttons, ArrayList<UKImageView> imageViews, ArrayList<UKLoadingView> loadingViews, ArrayList<UKMapView> mapViews, ArrayList<UKTableView> tableViews, ArrayList<UKTextBox> textBoxes, ArrayList<UKCheckBox> checkBoxes, ArrayList<UKViewGroup> viewGroups) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.labels = labels;
        this.buttons = buttons;
        this.imageViews = imageViews;
        this.loadingViews = loadingViews;
        this.mapViews = mapViews;
        this.tableViews = tableViews;
        this.textBoxes = textBoxes;
        this.checkBoxes = checkBoxes;
        this.viewGroups = viewGroups;
    }

    /**
     * Compares all fourteen members in tag order through JceUtil.equals; the && chain stops at the
     * first member that differs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKViewGroup t = (UKViewGroup) o;
        return (com.qq.taf.jce.JceUtil.equals(this.id, t.id))
                && (com.qq.taf.jce.JceUtil.equals(this.zIndex, t.zIndex))
                && (com.qq.taf.jce.JceUtil.equals(this.rect, t.rect))
                && (com.qq.taf.jce.JceUtil.equals(this.invisible, t.invisible))
                && (com.qq.taf.jce.JceUtil.equals(this.backgroundColor, t.backgroundColor))
                && (com.qq.taf.jce.JceUtil.equals(this.labels, t.labels))
                && (com.qq.taf.jce.JceUtil.equals(this.buttons, t.buttons))
                && (com.qq.taf.jce.JceUtil.equals(this.imageViews, t.imageViews))
                && (com.qq.taf.jce.JceUtil.equals(this.loadingViews, t.loadingViews))
                && (com.qq.taf.jce.JceUtil.equals(this.mapViews, t.mapViews))
                && (com.qq.taf.jce.JceUtil.equals(this.tableViews, t.tableViews))
                && (com.qq.taf.jce.JceUtil.equals(this.textBoxes, t.textBoxes))
                && (com.qq.taf.jce.JceUtil.equals(this.checkBoxes, t.checkBoxes))
                && (com.qq.taf.jce.JceUtil.equals(this.viewGroups, t.viewGroups));
    }

    /**
     * Always returns 0, which keeps equal groups on equal hash codes; each call first prints the
     * stack trace of an exception it throws and catches itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * With assertions disabled, a CloneNotSupportedException leaves o null, so null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Mirrors readFrom tag for tag: id (0) and rect (2) are always written, and each of the other
     * twelve members is written only when non-null.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(this.id, 0);
        if (null != this.zIndex) {
            _os.write(this.zIndex, 1);
        }
        _os.write(this.rect, 2);
        if (null != this.invisible) {
            _os.write(this.invisible, 3);
        }
        if (null != this.backgroundColor) {
            _os.write(this.backgroundColor, 4);
        }
        // Each list tag from 5 to 13 has to match the tag, and the element type, of the cache list
        // that readFrom uses for the same member.
        if (null != this.labels) {
            _os.write(this.labels, 5);
        }
        if (null != this.buttons) {
            _os.write(this.buttons, 6);
        }
        if (null != this.imageViews) {
            _os.write(this.imageViews, 7);
        }
        if (null != this.loadingViews) {
            _os.write(this.loadingViews, 8);
        }
        if (null != this.mapViews) {
            _os.write(this.mapViews, 9);
        }
        if (null != this.tableViews) {
            _os.write(this.tableViews, 10);
        }
        if (null != this.textBoxes) {
            _os.write(this.textBoxes, 11);
        }
        if (null != this.checkBoxes) {
            _os.write(this.checkBoxes, 12);
        }
        // Every element here is a UKViewGroup in turn, so writing follows the tree down through
        // each nested viewGroups list.
        if (null != this.viewGroups) {
            _os.write(this.viewGroups, 13);
        }
    }

    /**
     * Static caches for the five scalar members, shared across all instances and passed to the
     * stream by readFrom.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    /**
     * Each cache list is given one element in the static block below; since generic type arguments
     * are erased at runtime, that element, not the declared type, carries the element type into
     * the read call.
     */
    static ArrayList<UKLabel> cache_labels = new ArrayList<UKLabel>();

    static {
        cache_labels.add(new UKLabel());
    }

    static ArrayList<UKButton> cache_buttons = new ArrayList<UKButton>();

    static {
        cache_buttons.add(new UKButton());
    }

    static ArrayList<UKImageView> cache_imageViews = new ArrayList<UKImageView>();

    static {
        cache_imageViews.add(new UKImageView());
    }

    static ArrayList<UKLoadingView> cache_loadingViews = new ArrayList<UKLoadingView>();

    static {
        cache_loadingViews.add(new UKLoadingView());
    }

    static ArrayList<UKMapView> cache_mapViews = new ArrayList<UKMapView>();

    static {
        cache_mapViews.add(new UKMapView());
    }

    static ArrayList<UKTableView> cache_tableViews = new ArrayList<UKTableView>();

    static {
        cache_tableViews.add(new UKTableView());
    }

    static ArrayList<UKTextBox> cache_textBoxes = new ArrayList<UKTextBox>();

    static {
        cache_textBoxes.add(new UKTextBox());
    }

    static ArrayList<UKCheckBox> cache_checkBoxes = new ArrayList<UKCheckBox>();

    static {
        cache_checkBoxes.add(new UKCheckBox());
    }

    static ArrayList<UKViewGroup> cache_viewGroups = new ArrayList<UKViewGroup>();

    static {
        // Builds a UKViewGroup during this class's own static setup; the no-argument constructor
        // only leaves fields null, so this does not run any further static code.
        cache_viewGroups.add(new UKViewGroup());
    }

    /**
     * Reads tags 0 to 13 in the same order writeTo writes them; only id (0) and rect (2) carry the
     * required flag, and each result replaces the field outright rather than merging with what the
     * field held before.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.id = (UKInt) _is.read(cache_id, 0, true);
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
        // The unchecked cast relies on the stream returning a list of the cache element's type for
        // tag 5; the same holds for each list read below.
        this.labels = (ArrayList<UKLabel>) _is.read(cache_labels, 5, false);
        this.buttons = (ArrayList<UKButton>) _is.read(cache_buttons, 6, false);
        this.imageViews = (ArrayList<UKImageView>) _is.read(cache_imageViews, 7, false);
        this.loadingViews = (ArrayList<UKLoadingView>) _is.read(cache_loadingViews, 8, false);
        this.mapViews = (ArrayList<UKMapView>) _is.read(cache_mapViews, 9, false);
        this.tableViews = (ArrayList<UKTableView>) _is.read(cache_tableViews, 10, false);
        this.textBoxes = (ArrayList<UKTextBox>) _is.read(cache_textBoxes, 11, false);
        this.checkBoxes = (ArrayList<UKCheckBox>) _is.read(cache_checkBoxes, 12, false);
        // Each decoded element is itself a UKViewGroup with its own lists, so the whole nested
        // tree is rebuilt level by level.
        this.viewGroups = (ArrayList<UKViewGroup>) _is.read(cache_viewGroups, 13, false);
    }

    /**
     * Adds one labeled entry per member, in tag order, to the given builder, passing _level
     * through to JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
        _ds.display(this.labels, "labels");
        _ds.display(this.buttons, "buttons");
        _ds.display(this.imageViews, "imageViews");
        _ds.display(this.loadingViews, "loadingViews");
        _ds.display(this.mapViews, "mapViews");
        _ds.display(this.tableViews, "tableViews");
        _ds.display(this.textBoxes, "textBoxes");
        _ds.display(this.checkBoxes, "checkBoxes");
        _ds.display(this.viewGroups, "viewGroups");
    }

    /**
     * Same order as display but without labels; every call passes true except the final viewGroups
     * one, so a member appended after it needs the false moved to the new last call.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, true);
        _ds.displaySimple(this.labels, true);
        _ds.displaySimple(this.buttons, true);
        _ds.displaySimple(this.imageViews, true);
        _ds.displaySimple(this.loadingViews, true);
        _ds.displaySimple(this.mapViews, true);
        _ds.displaySimple(this.tableViews, true);
        _ds.displaySimple(this.textBoxes, true);
        _ds.displaySimple(this.checkBoxes, true);
        _ds.displaySimple(this.viewGroups, false);
    }
}
