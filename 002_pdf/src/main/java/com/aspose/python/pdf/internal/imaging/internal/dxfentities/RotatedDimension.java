/*
 * Models a rotated linear dimension by adding a rotation angle (code 50) and an oblique angle
 * (code 52) to the shared dimension type. Each angle is held in a tag under the
 * AcDbRotatedDimension subclass name. The constructor sets type code 9 and dimension type 0, and
 * registers the inherited definition, text and insertion points under that name. writeData wraps
 * the shared header and footer around an AcDbAlignedDimension marker and then writes the two
 * angles.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class RotatedDimension extends Dimension2 {
    private DoubleProperty obliqueAngle;
    private DoubleProperty rotation;

    public RotatedDimension() {
        this.setTypeCode(9);
        this.setDimensionType(0);

        this.definitionPoint.register("AcDbRotatedDimension", this);
        this.textPoint.register("AcDbRotatedDimension", this);
        this.insertionPoint.register("AcDbRotatedDimension", this);

        this.rotation =
                (DoubleProperty) TagFactory.create(50, this, "AcDbRotatedDimension");
        this.obliqueAngle =
                (DoubleProperty) TagFactory.create(52, this, "AcDbRotatedDimension");
    }

    /**
     * 50 - Dimension rotation angle
     */
    public final double getRotation() {
        return this.rotation.getValue().doubleValue();
    }

    /**
     * 50 - Dimension rotation angle
     */
    public final void setRotation(double value) {
        this.rotation.setValue(value);
    }

    /**
     * 52 - Oblique angle
     */
    public final double getObliqueAngle() {
        return this.obliqueAngle.getValue().doubleValue();
    }

    /**
     * 52 - Oblique angle
     */
    public final void setObliqueAngle(double value) {
        this.obliqueAngle.setValue(value);
    }

    @Override
    public void copyFrom(CadObject copyContext) {
        super.copyFrom(copyContext);

        // When the cast gives null, only the inherited copy above applies. Otherwise the two angle
        // fields take the source's tag objects themselves, so both dimensions hold the same tags
        // afterwards.
        RotatedDimension that = TypeChecks.cast(copyContext, RotatedDimension.class);
        if (that != null) {
            this.obliqueAngle = that.obliqueAngle;
            this.rotation = that.rotation;
        }
    }

    @Override
    public void writeData(DwgObjectWriter writer, OffsetStream stream) {
        this.writeDimensionHeader(writer, stream);

        // The aligned-dimension marker sits between the shared header and footer, ahead of the
        // rotated-dimension values.
        writer.writeNamedString(stream, "100", "AcDbAlignedDimension");

        this.writeDimensionFooter(writer, stream);

        // Both angles are read through the getters, so the values written are those of the current
        // tags, under codes 50 and 52 and the rotated-dimension subclass name.
        writer.writeDoubleField(this.dimensionEntities, stream, 50, this.getRotation(), "AcDbRotatedDimension");
        writer.writeDoubleField(this.dimensionEntities, stream, 52, this.getObliqueAngle(), "AcDbRotatedDimension");

        writer.writeNamedString(stream, "100", "AcDbRotatedDimension");


        writer.writeAppEntries(stream, getExtensionData());
    }
}
