package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The common part of the DIMENSION entities (subclass AcDbDimension): the block that draws the
 * dimension (2), the definition point (10/20/30), the text middle point (11/21/31), the dimension
 * type (70) and the dimension style name (3). Each dimension kind writes its own subclass after it.
 */
public abstract class Annotation2 extends CadEntity {
    private final StringTag blockName;
    private final Point3D definitionPoint;
    private final Point3D textMidPoint;
    private final ShortTag dimensionType;
    private final StringTag dimStyleName;

    protected Annotation2() {
        this.blockName = (StringTag) TagFactory.create(2, this, "AcDbDimension");
        this.definitionPoint = Point3D.create(10, 20, 30);
        this.definitionPoint.register("AcDbDimension", this);
        this.textMidPoint = Point3D.create(11, 21, 31);
        this.textMidPoint.register("AcDbDimension", this);
        this.dimensionType = (ShortTag) TagFactory.create(70, this, "AcDbDimension");
        this.dimStyleName = (StringTag) TagFactory.create(3, this, "AcDbDimension");
    }

    public final String getBlockName() {
        return blockName.getValue();
    }

    public final void setBlockName(String value) {
        blockName.setValue(value);
    }

    public final Point3D getDefinitionPoint() {
        return definitionPoint;
    }

    public final Point3D getTextMidPoint() {
        return textMidPoint;
    }

    public final int getDimensionType() {
        return dimensionType.hasValue() ? dimensionType.getValue() : 0;
    }

    public final void setDimensionType(int value) {
        dimensionType.setValue(Short.valueOf((short) value));
    }

    /**
     * The name of the dimension style (the DIMSTYLE table entry) the dimension is drawn with.
     */
    public final String getDimStyleName() {
        return dimStyleName.getValue();
    }

    public final void setDimStyleName(String value) {
        dimStyleName.setValue(value);
    }

    /**
     * Writes the common entity part, then the AcDbDimension data.
     */
    protected final void writeDimensionBase(DwgObjectWriter writer, OffsetStream stream) {
        writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbDimension");
        writer.writeProperty(stream, blockName);
        writer.writeProperty(stream, definitionPoint.getXTag());
        writer.writeProperty(stream, definitionPoint.getYTag());
        writer.writeProperty(stream, definitionPoint.getZTag());
        writer.writeProperty(stream, textMidPoint.getXTag());
        writer.writeProperty(stream, textMidPoint.getYTag());
        writer.writeProperty(stream, textMidPoint.getZTag());
        writer.writeProperty(stream, dimensionType);
        writer.writeProperty(stream, dimStyleName);
    }
}
