/*
 * Models an ellipse whose center, major axis end, radius and start and end angles are kept in
 * tagged property objects registered with the entity under the "AcDbEllipse" subclass name. The
 * default constructor builds each of these properties with its group code. The second constructor
 * copies coordinates and the radius into those properties instead of keeping the caller's points.
 * writeEntity streams the base data and then each value in a fixed order through DwgObjectWriter.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

/**
 * Represents an Ellipse entity.
 */
public class Ellipse2 extends EntityBase implements DxfSerializable {
    /**
     * Gets or sets the elliptical radius.
     */
    private final DoubleProperty radius;
    /**
     * Gets or sets the major axis end.
     */
    private Point3D majorAxisEnd;
    /**
     * Gets or sets the flags.
     */
    private ShortTag flags;

    /**
     * Initializes a new instance of the {@link Ellipse2}
     * class.
     */
    public Ellipse2() {
        this.setCode(10);
        this.getExtrusion().register("AcDbEllipse", this);
        // The center uses codes 10/20/30 and the major axis end uses 11/21/31. The same numbers
        // reappear as the names written in writeEntity.
        this.setCenter(Point3D.create(10,20,30));
        this.getCenter().register("AcDbEllipse", this);
        this.majorAxisEnd = Point3D.create(11,21,31);
        this.majorAxisEnd.register("AcDbEllipse", this);
        // The radius is built without an owner, so it is registered with the entity explicitly
        // below, together with the two angles.
        this.radius = (DoubleProperty) TagFactory.create(40);
        // The angles default to 0 and 2π, so a new ellipse spans a full turn until they are
        // changed.
        this.startAngle = new DoubleProperty(41, 0, 0.0);
        this.endAngle = new DoubleProperty(42, 0, 2 * Math.PI);
        this.flags = new ShortTag(73);
        this.register("AcDbEllipse", this.radius);
        this.register("AcDbEllipse", this.startAngle);
        this.register("AcDbEllipse", this.endAngle);
        // Color and linetype receive the owner and subclass name at creation, and no separate
        // register call follows them.
        this.setColor((ShortTag) TagFactory.create(62, this, "AcDbEllipse"));
        this.setLinetype((StringTag) TagFactory.create(6, this, "AcDbEllipse"));
    }

    /**
     * Initializes a new instance of the {@link Ellipse2}
     * class.
     *
     * @param centerPoint  The center point.
     * @param majorEndPoint The major end axis point.
     * @param radius       The radius.
     */
    public Ellipse2(Point3D centerPoint, Point3D majorEndPoint, double radius) {
        this();
        // The checks run after this(), so a null argument throws only after a default ellipse has
        // been built, and that half-built object is discarded.
        if (centerPoint == null) {
            throw new ArgumentNullException("centerPoint");
        }

        if (majorEndPoint == null) {
            throw new ArgumentNullException("majorEndPoint");
        }

        // Values are copied into the points built by this(), so the property objects carrying
        // codes 10 to 31 stay registered. Later changes to centerPoint or majorEndPoint do not
        // reach this ellipse.
        this.getCenter().xProperty().setValue(centerPoint.getX());
        this.getCenter().yProperty().setValue(centerPoint.getY());
        this.getCenter().zProperty().setValue(centerPoint.getZ());
        this.majorAxisEnd.xProperty().setValue(majorEndPoint.getX());
        this.majorAxisEnd.yProperty().setValue(majorEndPoint.getY());
        this.majorAxisEnd.zProperty().setValue(majorEndPoint.getZ());
        this.setRadius(radius);
    }

    public final ShortTag getFlags() {
        return flags;
    }

    public final void setFlags(ShortTag value) {
        flags = value;
    }

    @Override
    public final double getRadius() {
        return radius.getValue();
    }

    @Override
    public final void setRadius(double value) {
        radius.setValue(value);
    }

    @Override
    public final Point3D getMajorAxisEnd() {
        return majorAxisEnd;
    }

    @Override
    public final void setMajorAxisEnd(Point3D value) {
        majorAxisEnd = value;
    }

    @Override
    public final Point3D getAxisSum() {
        // Offsets the major axis end by a vector that holds only the radius, in Z.
        return Point3D.add(this.majorAxisEnd, new Point3D(0, 0, this.getRadius()));
    }

    /**
     * Gets the entity type code.
     *
     * @return The entity type code.
     */
    @Override
    public int getTypeCode() {
        return 35;
    }

    /**
     * Writes the entity.
     *
     * @param writer The DWG data writer.
     * @param stream The output stream.
     */
    @Override
    public void writeEntity(DwgObjectWriter writer, OffsetStream stream) {
        this.writeBase(writer, stream);
        // The subclass marker is written under the name "100" before any of the ellipse's own
        // values.
        writer.writeNamedString(stream, "100", "AcDbEllipse");
        writer.writeProperty(stream, this.getLayer());
        writer.writeProperty(stream, this.getLineType());
        // Code names are formatted with the invariant culture, so the written name stays "10"
        // whatever the current locale.
        writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getInvariant()), this.getCenter().getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getInvariant()), this.getCenter().getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getInvariant()), this.getCenter().getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(11, Culture.getInvariant()), this.majorAxisEnd.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(21, Culture.getInvariant()), this.majorAxisEnd.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(31, Culture.getInvariant()), this.majorAxisEnd.getZ());
        // The extrusion and both angles go through writeDoubleField with the namespace and
        // subclass name. The center, axis end and radius are instead written directly as named
        // doubles.
        writer.writeDoubleField(this.namespace, stream, 210, this.getExtrusion().getX(), "AcDbEllipse");
        writer.writeDoubleField(this.namespace, stream, 220, this.getExtrusion().getY(), "AcDbEllipse");
        writer.writeDoubleField(this.namespace, stream, 230, this.getExtrusion().getZ(), "AcDbEllipse");
        writer.writeNamedDouble(stream, IntFormatter.format(40, Culture.getInvariant()), this.getRadius());
        writer.writeDoubleField(this.namespace, stream, 41, this.getStartAngle(), "AcDbEllipse");
        writer.writeDoubleField(this.namespace, stream, 42, this.getEndAngle(), "AcDbEllipse");
        // Application extension entries close the record.
        writer.writeAppEntries(stream, getExtensionData());
    }
}
