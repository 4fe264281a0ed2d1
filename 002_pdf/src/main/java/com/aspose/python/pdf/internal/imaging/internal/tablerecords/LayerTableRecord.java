/*
 * Holds the fields of a layer table record as typed tags created in the constructor through
 * TagFactory, each with a group code, this record and the AcDbLayerTableRecord marker. Name,
 * flags, color index and linetype name are exposed as plain values that the accessors unwrap from
 * their tags or box into them. True color, lineweight, plottable state, plot style and material
 * handles and visual style are exposed as tag objects. Their setters replace the field's tag
 * outright instead of changing its value.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public class LayerTableRecord extends CadObject {
    private final ShortTag colorIndex;
    private final ShortTag flags;
    private final StringTag linetypeName;
    private final StringTag name;
    /**
     * Public as well as reachable through getPlottable and setPlottable, so outside code can read
     * or replace it without the accessors.
     */
    public BoolTag plottable;
    /**
     * These tag fields are non-final because their setters swap in whole tag objects.
     */
    private ShortTag lineweight;
    private StringTag materialHandle;
    private StringTag plotStyleHandle;
    private StringTag visualStyle;
    private IntTag trueColor;

    public LayerTableRecord() {
        this.name = (StringTag) TagFactory.create(2, this, "AcDbLayerTableRecord");
        // The returned tag for code 5 is not stored in any field, so no accessor in this class
        // reaches it.
        TagFactory.create(5, this, "AcDbLayerTableRecord");
        this.flags = (ShortTag) TagFactory.create(70, this, "AcDbLayerTableRecord");
        this.colorIndex = (ShortTag) TagFactory.create(62, this, "AcDbLayerTableRecord");
        // Cast to IntTag, unlike the short-valued colorIndex beside it, so the two color fields
        // carry different value types.
        this.trueColor = (IntTag) TagFactory.create(420, this, "AcDbLayerTableRecord");
        this.linetypeName = (StringTag) TagFactory.create(6, this, "AcDbLayerTableRecord");
        this.plottable = (BoolTag) TagFactory.create(290, this, "AcDbLayerTableRecord");
        this.lineweight = (ShortTag) TagFactory.create(370, this, "AcDbLayerTableRecord");
        this.plotStyleHandle = (StringTag) TagFactory.create(390, this, "AcDbLayerTableRecord");
        this.materialHandle = (StringTag) TagFactory.create(347, this, "AcDbLayerTableRecord");
        this.visualStyle = (StringTag) TagFactory.create(348, this, "AcDbLayerTableRecord");
    }

    public final IntTag getTrueColor() {
        return trueColor;
    }

    public final void setTrueColor(IntTag value) {
        trueColor = value;
    }

    public final short getColorIndex() {
        // Unboxes the stored Short; setColorIndex boxes its argument with (Short) before storing
        // it.
        return colorIndex.getValue().shortValue();
    }

    public final void setColorIndex(short value) {
        colorIndex.setValue((Short) value);
    }

    public final short getFlags() {
        return flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        flags.setValue((Short) value);
    }

    public final String getLinetypeName() {
        // Returns the tag's string directly, with no hasValue check first.
        return linetypeName.getValue();
    }

    public final void setLinetypeName(String value) {
        linetypeName.setValue(value);
    }

    public final ShortTag getLineweight() {
        return lineweight;
    }

    public final void setLineweight(ShortTag value) {
        // Stores the given reference as is, with no null check, so null can be set here and
        // getLineweight then returns null.
        lineweight = value;
    }

    public final StringTag getVisualStyle() {
        return visualStyle;
    }

    public final void setVisualStyle(StringTag value) {
        visualStyle = value;
    }

    public final StringTag getMaterialHandle() {
        return materialHandle;
    }

    public final void setMaterialHandle(StringTag value) {
        materialHandle = value;
    }

    public final String getName() {
        return name.getValue();
    }

    public final void setName(String value) {
        name.setValue(value);
    }

    public final BoolTag getPlottable() {
        return plottable;
    }

    public final void setPlottable(BoolTag value) {
        plottable = value;
    }

    public final StringTag getPlotStyleHandle() {
        return plotStyleHandle;
    }

    public final void setPlotStyleHandle(StringTag value) {
        plotStyleHandle = value;
    }
}
