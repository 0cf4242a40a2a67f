/*
 * Describes one basic view as an id, a z-order value, a rectangle, a visibility flag and a
 * background color, serialized with JCE under tags 0 to 4. id and rect are mandatory: writeTo
 * writes them with no null check and readFrom reads their tags with the required flag set, while
 * zIndex, invisible and backgroundColor are written only when non-null and read as optional.
 * UKViewGroup repeats these five members under the same tags and types.
 */
package com.tencent.friday.uikit.jce.UnityKit;

/**
 * UnityKit 基础页面单元
 */
public final class UKView extends com.qq.taf.jce.JceStruct implements Cloneable {

    public String className() {
        return "UnityKit.UKView";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKView";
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

    public UKView() {
    }

    public UKView(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Compares id, zIndex, rect, invisible and backgroundColor in tag order through
     * JceUtil.equals, returning false at the first difference.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UKView t = (UKView) o;
        return (com.qq.taf.jce.JceUtil.equals(this.id, t.id))
                && (com.qq.taf.jce.JceUtil.equals(this.zIndex, t.zIndex))
                && (com.qq.taf.jce.JceUtil.equals(this.rect, t.rect))
                && (com.qq.taf.jce.JceUtil.equals(this.invisible, t.invisible))
                && (com.qq.taf.jce.JceUtil.equals(this.backgroundColor, t.backgroundColor));
    }

    /**
     * Always 0, consistent with equals; each call prints the stack trace of an exception raised
     * and caught on the spot.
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
     * Returns null if the superclass clone throws CloneNotSupportedException and assertions are
     * off.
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
     * id and rect go out unconditionally under tags 0 and 2, matching the required reads in
     * readFrom, so both need to be set before calling this.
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
    }

    /**
     * Static caches shared by all readFrom calls, one per tag, that tell the stream which struct
     * type to decode.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();

    /**
     * Reads in the same tag order as writeTo; the true flags make tags 0 and 2 mandatory in the
     * input, and each field is replaced by the read result.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.id = (UKInt) _is.read(cache_id, 0, true);
        this.zIndex = (UKInt) _is.read(cache_zIndex, 1, false);
        this.rect = (UKRect) _is.read(cache_rect, 2, true);
        this.invisible = (UKBool) _is.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) _is.read(cache_backgroundColor, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.id, "id");
        _ds.display(this.zIndex, "zIndex");
        _ds.display(this.rect, "rect");
        _ds.display(this.invisible, "invisible");
        _ds.display(this.backgroundColor, "backgroundColor");
    }

    /**
     * Only the backgroundColor call passes false, the others true; keep the false on whichever
     * member comes last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.zIndex, true);
        _ds.displaySimple(this.rect, true);
        _ds.displaySimple(this.invisible, true);
        _ds.displaySimple(this.backgroundColor, false);
    }
}
