/*
 * Represents a ray as a start point and a unit direction, both inherited points made of tags.
 * writeData writes them under group codes 10/20/30 and 11/21/31 after the AcDbRay subclass marker.
 * The two-argument constructor copies caller coordinates into those tags, and writeData reads them
 * back.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Ray extends Curve2 {
    public Ray() {
        super(31, "AcDbRay");
    }

    public Ray(Point3D firstPoint, Point3D unitDirectionVector)
    {
        // Chains to the no-argument constructor first, so type 31 and the AcDbRay name are set
        // before the null checks and the coordinate copies.
        this();
        if (firstPoint == null) {
            throw new ArgumentNullException("firstPoint");
        }
        if (unitDirectionVector == null) {
            throw new ArgumentNullException("unitDirectionVector");
        }

        // Copies each coordinate into the existing tags and does not keep the caller's point, so
        // later changes to firstPoint do not reach this ray.
        this.getStartPoint().getXTag().setValue(firstPoint.getX());
        this.getStartPoint().getYTag().setValue(firstPoint.getY());
        this.getStartPoint().getZTag().setValue(firstPoint.getZ());

        // The direction is stored as given, with no normalising here. A caller passing (2, 0, 0)
        // gets exactly those values written under codes 11, 21 and 31.
        this.getUnitDirection().getXTag().setValue(unitDirectionVector.getX());
        this.getUnitDirection().getYTag().setValue(unitDirectionVector.getY());
        this.getUnitDirection().getZTag().setValue(unitDirectionVector.getZ());
    }

    @Override
    public void writeData(DwgObjectWriter writer, OffsetStream stream) {
        this.writeBase(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbRay");

        writer.writeNamedDouble(stream, IntFormatter.format(10), this.getStartPoint().getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20), this.getStartPoint().getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30), this.getStartPoint().getZ());

        writer.writeNamedDouble(stream, IntFormatter.format(11), this.getUnitDirection().getX());
        writer.writeNamedDouble(stream, IntFormatter.format(21), this.getUnitDirection().getY());
        writer.writeNamedDouble(stream, IntFormatter.format(31), this.getUnitDirection().getZ());

        writer.writeAppEntries(stream, getExtensionData());
    }
}
