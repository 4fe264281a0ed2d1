/*
 * Creates a vertex's location and bulge tags at construction, both tied to AcDb2dVertex, and
 * exposes them for callers to fill; output goes through the inherited held-subclass writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A VERTEX entity of a polyline: its location (10/20/30) and bulge (42), registered under
 * AcDb2dVertex. A hatch polyline boundary keeps its vertices as these.
 */
public class VertexEntity extends CadEntity {
    private final Point3D point;
    private final DoubleProperty bulge;

    public VertexEntity() {
        // The point's three codes are fixed first, then register attaches it to this entity under
        // the subclass.
        this.point = Point3D.create(10, 20, 30);
        this.point.register("AcDb2dVertex", this);
        // The cast assumes code 42 yields a DoubleProperty.
        this.bulge = (DoubleProperty) TagFactory.create(42, this, "AcDb2dVertex");
    }

    public final Point3D getPoint() {
        return point;
    }

    /**
     * Live tag: setting it changes this vertex.
     */
    public final DoubleProperty getBulge() {
        return bulge;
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
