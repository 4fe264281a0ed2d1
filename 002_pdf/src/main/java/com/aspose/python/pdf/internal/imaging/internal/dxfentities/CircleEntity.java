/*
 * The center and radius live in the object's tag table rather than in plain fields, so
 * writeHeldSubclasses writes them with the other subclass tags, and ArcEntity adds its angles on
 * top of them.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A CIRCLE entity of a drawing: its center (10/20/30) and radius (40), registered under
 * AcDbCircle.
 */
public class CircleEntity extends CadEntity {
    private final Point3D center;
    private final DoubleProperty radius;

    public CircleEntity() {
        this.center = Point3D.create(10, 20, 30);
        // The three coordinate tags are added one by one; a later tag with group code 10, 20 or 30
        // under AcDbCircle would replace them, since addTag keys by code.
        this.center.register("AcDbCircle", this);
        this.radius = (DoubleProperty) TagFactory.create(40, this, "AcDbCircle");
    }

    public final Point3D getCenter() {
        return center;
    }

    public final double getRadius() {
        // A radius never read or set gives 0.0.
        return radius.hasValue() ? radius.getValue().doubleValue() : 0.0;
    }

    public final void setRadius(double value) {
        radius.setValue(value);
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
