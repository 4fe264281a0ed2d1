/*
 * Stores the four 3D points of the AcDb2LineAngularDimension subclass: the start and end of the
 * first line, the start of the second line, and an arc point. The constructor builds each point
 * from the same three codes that writeSubclassData later writes for its X, Y and Z, and registers
 * each point under that subclass name with this object. copyFrom takes the points from another
 * AngularDimension after the base class has copied its own state. writeSubclassData writes the
 * base dimension data before these points.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class AngularDimension extends Annotation2 {
    /**
     * Each point's code triple in the constructor matches the codes used for it in
     * writeSubclassData, for example 13/23/33 for this one, so change both places together.
     */
    private Point3D firstLineStart;
    private Point3D firstLineEnd;
    private Point3D secondLineStart;
    private Point3D arcPoint;

    public final Point3D getArcPoint() {
        return arcPoint;
    }
    public final void setArcPoint(Point3D value) {
        arcPoint = value;
    }


    public final Point3D getFirstLineStart() {
        return firstLineStart;
    }
    public final void setFirstLineStart(Point3D value) {
        firstLineStart = value;
    }


    public final Point3D getFirstLineEnd() {
        return firstLineEnd;
    }
    public final void setFirstLineEnd(Point3D value) {
        firstLineEnd = value;
    }


    public final Point3D getSecondLineStart() {
        return secondLineStart;
    }
    public final void setSecondLineStart(Point3D value) {
        secondLineStart = value;
    }

    /**
     * The setters only store the reference, so a point supplied later through a setter is not
     * registered the way these four are. Every point must be non-null before writeSubclassData
     * reads its X, Y and Z through the getters.
     */
    public AngularDimension() {
        setFirstLineStart(Point3D.create(13, 23, 33));
        setFirstLineEnd(Point3D.create(14, 24, 34));
        setSecondLineStart(Point3D.create(15, 25, 35));
        setArcPoint(Point3D.create(16, 26, 36));
        getFirstLineStart().register("AcDb2LineAngularDimension", this);
        getFirstLineEnd().register("AcDb2LineAngularDimension", this);
        getSecondLineStart().register("AcDb2LineAngularDimension", this);
        getArcPoint().register("AcDb2LineAngularDimension", this);
        setEntityType(9);
        setDimensionType(2);
    }

    /**
     * The base state is copied first. If the cast yields null, only that base state is taken. The
     * points are copied as references, so the copy and the source then hold the same Point3D
     * instances rather than separate ones.
     */
    @Override
    public void copyFrom(CadObject copyContext) {
        super.copyFrom(copyContext);
        AngularDimension source = TypeChecks.castTo(copyContext, AngularDimension.class);
        if (source != null) {
            firstLineStart = source.firstLineStart;
            firstLineEnd = source.firstLineEnd;
            this.setSecondLineStart(source.getSecondLineStart());
            this.setArcPoint(source.getArcPoint());
        }
    }

    /**
     * Writes in a fixed order: base dimension fields, the 100 marker, then X/Y/Z of the first-line
     * start (13/23/33), first-line end (14/24/34), second-line start (15/25/35) and arc point
     * (16/26/36), and last the extension data entries.
     */
    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeDimensionBase(writer, stream);
        writer.writeNamedString(stream, "100", "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 13, this.getFirstLineStart().getX(), "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 23, this.getFirstLineStart().getY(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 33, this.getFirstLineStart().getZ(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 14, this.getFirstLineEnd().getX(), "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 24, this.getFirstLineEnd().getY(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 34, this.getFirstLineEnd().getZ(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 15, this.getSecondLineStart().getX(), "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 25, this.getSecondLineStart().getY(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 35, this.getSecondLineStart().getZ(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 16, this.getArcPoint().getX(), "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 26, this.getArcPoint().getY(),
                "AcDb2LineAngularDimension");
        writer.writeDoubleField(propertiesBySubclass, stream, 36, this.getArcPoint().getZ(),
                "AcDb2LineAngularDimension");
        writer.writeAppEntries(stream, getExtensionData());
    }
}
