package com.aspose.python.pdf.internal.imaging.internal.vertices;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;

/**
 * A VERTEX entity of a POLYLINE: its location (10/20/30), registered under the vertex's subclass.
 */
public abstract class HatchLine extends CadEntity {
    /**
     * The location.
     */
    public final Point3D offsetVector = Point3D.create(10, 20, 30);

    protected HatchLine(String subclassName) {
        setEntityType(EntityType.VERTEX);
        offsetVector.register(subclassName, this);
    }

    /**
     * The location (the same point as offsetVector).
     */
    public final Point3D getDirection() {
        return offsetVector;
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
