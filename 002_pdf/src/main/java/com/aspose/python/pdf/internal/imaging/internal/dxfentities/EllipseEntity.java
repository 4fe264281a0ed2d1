package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * An ELLIPSE entity of a drawing: center (10/20/30), end of the major axis relative to the
 * center (11/21/31), ratio of minor to major axis (40) and start and end (41/42), registered
 * under AcDbEllipse. As a hatch boundary edge it also carries the edge's 73 direction flag, which
 * belongs to no subclass (as Ellipse2's flags).
 */
public class EllipseEntity extends CadEntity {
    private final Point3D center;
    private final Point3D majorAxisEnd;
    private final DoubleProperty axisRatio;
    private final DoubleProperty startAngle;
    private final DoubleProperty endAngle;
    private final ShortTag counterClockwise = new ShortTag(73);

    public EllipseEntity() {
        this.center = Point3D.create(10, 20, 30);
        this.center.register("AcDbEllipse", this);
        this.majorAxisEnd = Point3D.create(11, 21, 31);
        this.majorAxisEnd.register("AcDbEllipse", this);
        this.axisRatio = (DoubleProperty) TagFactory.create(40, this, "AcDbEllipse");
        this.startAngle = (DoubleProperty) TagFactory.create(41, this, "AcDbEllipse");
        this.endAngle = (DoubleProperty) TagFactory.create(42, this, "AcDbEllipse");
    }

    public final Point3D getCenter() {
        return center;
    }

    public final Point3D getMajorAxisEnd() {
        return majorAxisEnd;
    }

    public final double getAxisRatio() {
        return axisRatio.hasValue() ? axisRatio.getValue().doubleValue() : 0.0;
    }

    public final double getStartAngle() {
        return startAngle.hasValue() ? startAngle.getValue().doubleValue() : 0.0;
    }

    public final double getEndAngle() {
        return endAngle.hasValue() ? endAngle.getValue().doubleValue() : 0.0;
    }

    public final ShortTag getCounterClockwise() {
        return counterClockwise;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
