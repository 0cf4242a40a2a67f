/*
 * Describes a table view as a JCE struct: id and zIndex, a rect, visibility, a background color or
 * image, a separator color, row height, a selection toggle, a shared cell style and a list of
 * per-row cell data. writeTo encodes the eleven fields at tags 0 through 10, and readFrom decodes
 * the same tags. Tags 0, 2, 7, 9 and 10 (id, rect, rowHeight, cellStyle and cellDatas) are written
 * unconditionally and read as required. The other six are written only when non-null and read as
 * optional. Static cache objects provide the decoding templates.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UKTableView extends JceStruct implements Cloneable {
    /**
     * Decoding templates, one for each struct-typed field, passed to JceInputStream.read so it
     * knows which type to build for each tag; all instances share them.
     */
    static UKInt cache_id = new UKInt();
    static UKInt cache_zIndex = new UKInt();
    static UKRect cache_rect = new UKRect();
    static UKBool cache_invisible = new UKBool();
    static UKColor cache_backgroundColor = new UKColor();
    static UKImage cache_backgroundImage = new UKImage();
    static UKColor cache_seperatorColor = new UKColor();
    static UKInt cache_rowHeight = new UKInt();
    static UKBool cache_selectedStatusEnabled = new UKBool();
    static UKTableViewCellStyle cache_cellStyle = new UKTableViewCellStyle();
    /**
     * List template for tag 10; the static block gives it one UKTableViewCellData so the stream
     * can tell the element type of the list.
     */
    static ArrayList<UKTableViewCellData> cache_cellDatas;
    /**
     * Fields are declared in a different order from their tags; the encoding is set by the tag
     * numbers in writeTo and readFrom, not by this order.
     */
    public UKBool invisible = null;
    public UKInt id = null;
    public ArrayList<UKTableViewCellData> cellDatas = null;
    public UKTableViewCellStyle cellStyle = null;
    public UKImage backgroundImage = null;
    public UKColor backgroundColor = null;
    public UKInt rowHeight = null;
    public UKColor seperatorColor = null;
    public UKBool selectedStatusEnabled = null;
    public UKRect rect = null;
    public UKInt zIndex = null;

    public UKTableView() {
    }

    static {
        // A single blank element is enough here, because its type is what the decoder uses for the
        // list entries.
        cache_cellDatas = new ArrayList();
        cache_cellDatas.add(new UKTableViewCellData());
    }

    /**
     * Parameters follow tag order 0 to 10, unlike the field declarations; the structs and the list
     * are stored by reference, not copied.
     */
    public UKTableView(UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor, UKImage backgroundImage, UKColor seperatorColor, UKInt rowHeight, UKBool selectedStatusEnabled, UKTableViewCellStyle cellStyle, ArrayList<UKTableViewCellData> cellDatas) {
        this.id = id;
        this.zIndex = zIndex;
        this.rect = rect;
        this.invisible = invisible;
        this.backgroundColor = backgroundColor;
        this.backgroundImage = backgroundImage;
        this.seperatorColor = seperatorColor;
        this.rowHeight = rowHeight;
        this.selectedStatusEnabled = selectedStatusEnabled;
        this.cellStyle = cellStyle;
        this.cellDatas = cellDatas;
    }

    public String className() {
        return "UnityKit.UKTableView";
    }

    public String fullClassName() {
        return "com.tencent.friday.uikit.jce.UnityKit.UKTableView";
    }

    public UKInt getId() {
        return this.id;
    }

    public void setId(UKInt id) {
        this.id = id;
    }

    public UKInt getZIndex() {
        return this.zIndex;
    }

    public void setZIndex(UKInt zIndex) {
        this.zIndex = zIndex;
    }

    public UKRect getRect() {
        return this.rect;
    }

    public void setRect(UKRect rect) {
        this.rect = rect;
    }

    public UKBool getInvisible() {
        return this.invisible;
    }

    public void setInvisible(UKBool invisible) {
        this.invisible = invisible;
    }

    public UKColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(UKColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public UKImage getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(UKImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public UKColor getSeperatorColor() {
        return this.seperatorColor;
    }

    public void setSeperatorColor(UKColor seperatorColor) {
        this.seperatorColor = seperatorColor;
    }

    public UKInt getRowHeight() {
        return this.rowHeight;
    }

    public void setRowHeight(UKInt rowHeight) {
        this.rowHeight = rowHeight;
    }

    public UKBool getSelectedStatusEnabled() {
        return this.selectedStatusEnabled;
    }

    public void setSelectedStatusEnabled(UKBool selectedStatusEnabled) {
        this.selectedStatusEnabled = selectedStatusEnabled;
    }

    public UKTableViewCellStyle getCellStyle() {
        return this.cellStyle;
    }

    public void setCellStyle(UKTableViewCellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    public ArrayList<UKTableViewCellData> getCellDatas() {
        return this.cellDatas;
    }

    public void setCellDatas(ArrayList<UKTableViewCellData> cellDatas) {
        this.cellDatas = cellDatas;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        UKTableView other = (UKTableView) obj;
        // All eleven fields take part, compared in tag order through JceUtil.equals.
        if (JceUtil.equals(this.id, other.id) && JceUtil.equals(this.zIndex, other.zIndex) && JceUtil.equals(this.rect, other.rect) && JceUtil.equals(this.invisible, other.invisible) && JceUtil.equals(this.backgroundColor, other.backgroundColor) && JceUtil.equals(this.backgroundImage, other.backgroundImage) && JceUtil.equals(this.seperatorColor, other.seperatorColor) && JceUtil.equals(this.rowHeight, other.rowHeight) && JceUtil.equals(this.selectedStatusEnabled, other.selectedStatusEnabled) && JceUtil.equals(this.cellStyle, other.cellStyle) && JceUtil.equals(this.cellDatas, other.cellDatas)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            // Shallow copy: the clone shares the same rect, cellStyle and cellDatas objects, so
            // changing one of them through the clone also changes this instance.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * For example, a table with only id, rect, rowHeight, cellStyle and cellDatas set encodes
     * exactly tags 0, 2, 7, 9 and 10. readFrom accepts those bytes because the six missing tags
     * are all read as optional.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required tags 0, 2, 7, 9 and 10 are written with no null check, and a decoder using
        // readFrom expects all five of them.
        jceOutputStream.write(this.id, 0);
        // Each optional field is copied to a local and written only when non-null, so an unset
        // zIndex leaves tag 1 out of the encoding.
        UKInt zIndexValue = this.zIndex;
        if (zIndexValue != null) {
            jceOutputStream.write(zIndexValue, 1);
        }
        jceOutputStream.write(this.rect, 2);
        UKBool invisibleValue = this.invisible;
        if (invisibleValue != null) {
            jceOutputStream.write(invisibleValue, 3);
        }
        UKColor backgroundColorValue = this.backgroundColor;
        if (backgroundColorValue != null) {
            jceOutputStream.write(backgroundColorValue, 4);
        }
        UKImage backgroundImageValue = this.backgroundImage;
        if (backgroundImageValue != null) {
            jceOutputStream.write(backgroundImageValue, 5);
        }
        UKColor seperatorColorValue = this.seperatorColor;
        if (seperatorColorValue != null) {
            jceOutputStream.write(seperatorColorValue, 6);
        }
        jceOutputStream.write(this.rowHeight, 7);
        UKBool selectedStatusEnabledValue = this.selectedStatusEnabled;
        if (selectedStatusEnabledValue != null) {
            jceOutputStream.write(selectedStatusEnabledValue, 8);
        }
        jceOutputStream.write(this.cellStyle, 9);
        // The list goes last, at tag 10, and each element is encoded as a UKTableViewCellData
        // struct.
        jceOutputStream.write(this.cellDatas, 10);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reads tags in the order 0 to 10, the same order writeTo uses. The third argument is true
        // only for the five tags that writeTo always emits.
        this.id = (UKInt) jceInputStream.read(cache_id, 0, true);
        // A false flag lets the tag be absent, which is the case when writeTo skipped a null
        // field.
        this.zIndex = (UKInt) jceInputStream.read(cache_zIndex, 1, false);
        this.rect = (UKRect) jceInputStream.read(cache_rect, 2, true);
        this.invisible = (UKBool) jceInputStream.read(cache_invisible, 3, false);
        this.backgroundColor = (UKColor) jceInputStream.read(cache_backgroundColor, 4, false);
        this.backgroundImage = (UKImage) jceInputStream.read(cache_backgroundImage, 5, false);
        this.seperatorColor = (UKColor) jceInputStream.read(cache_seperatorColor, 6, false);
        this.rowHeight = (UKInt) jceInputStream.read(cache_rowHeight, 7, true);
        this.selectedStatusEnabled = (UKBool) jceInputStream.read(cache_selectedStatusEnabled, 8, false);
        this.cellStyle = (UKTableViewCellStyle) jceInputStream.read(cache_cellStyle, 9, true);
        // The raw ArrayList cast is unchecked; the element type comes from the single entry in
        // cache_cellDatas.
        this.cellDatas = (ArrayList) jceInputStream.read(cache_cellDatas, 10, true);
    }

    public void display(StringBuilder sb, int level) {
        // Writes each field with its name at the given indentation level, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.id, "id");
        jceDisplayer.display(this.zIndex, "zIndex");
        jceDisplayer.display(this.rect, "rect");
        jceDisplayer.display(this.invisible, "invisible");
        jceDisplayer.display(this.backgroundColor, "backgroundColor");
        jceDisplayer.display(this.backgroundImage, "backgroundImage");
        jceDisplayer.display(this.seperatorColor, "seperatorColor");
        jceDisplayer.display(this.rowHeight, "rowHeight");
        jceDisplayer.display(this.selectedStatusEnabled, "selectedStatusEnabled");
        jceDisplayer.display(this.cellStyle, "cellStyle");
        jceDisplayer.display(this.cellDatas, "cellDatas");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.id, true);
        jceDisplayer.displaySimple(this.zIndex, true);
        jceDisplayer.displaySimple(this.rect, true);
        jceDisplayer.displaySimple(this.invisible, true);
        jceDisplayer.displaySimple(this.backgroundColor, true);
        jceDisplayer.displaySimple(this.backgroundImage, true);
        jceDisplayer.displaySimple(this.seperatorColor, true);
        jceDisplayer.displaySimple(this.rowHeight, true);
        jceDisplayer.displaySimple(this.selectedStatusEnabled, true);
        jceDisplayer.displaySimple(this.cellStyle, true);
        // Only cellDatas, the last field, passes false; every earlier field passes true.
        jceDisplayer.displaySimple(this.cellDatas, false);
    }
}
