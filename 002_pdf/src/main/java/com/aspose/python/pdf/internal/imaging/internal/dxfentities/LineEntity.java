/*
 * Models a straight segment between two 3D points and writes it as an AcDbLine subclass block. The
 * constructor creates the color, line type, thickness and code 370 tags and both points, and
 * registers the normal and the points under the AcDbLine subclass name. The two-point constructor
 * then copies coordinates into those registered points. writeSubclassData reads the same fields
 * back when writing, so changing a point through its tags or through the setters changes the
 * output.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public class LineEntity extends DwgEntity implements ILinearEntity {
    private Point3D m_startPoint;

    @Override
    public final Point3D getStartPoint() {
        return m_startPoint;
    }

    /**
     * Stores the given point as is. Unlike the constructor, it does not call register on it.
     */
    @Override
    public final void setStartPoint(Point3D value) {
        m_startPoint = value;
    }

    private Point3D m_endPoint;

    @Override
    public final Point3D getEndPoint() {
        return m_endPoint;
    }

    @Override
    public final void setEndPoint(Point3D value) {
        m_endPoint = value;
    }

    private DoubleProperty m_thickness;
    private ShortTag m_color;

    public final ShortTag getColor() {
        return m_color;
    }

    public final void setColor(ShortTag value) {
        m_color = value;
    }

    private StringTag m_lineType;

    public final StringTag getLineType() {
        return m_lineType;
    }

    public final void setLineType(StringTag value) {
        m_lineType = value;
    }

    /**
     * Sets entity type 49, which is separate from the value 19 that getDxfType returns. The start
     * point tags use codes 10/20/30 and the end point tags use 11/21/31, the same codes
     * writeSubclassData writes them under. The tag made for code 370 is not kept in a field.
     */
    public LineEntity() {
        setEntityType(49);
        m_color = (ShortTag) TagFactory.create(62, this, "AcDbLine");
        m_lineType = (StringTag) TagFactory.create(6, this, "AcDbLine");
        getNormal().register("AcDbLine", this);
        // Thickness starts at 0.0 and is attached with addTag directly rather than being created
        // through TagFactory.
        m_thickness = new DoubleProperty(39, 1, Double.valueOf(0.0));
        addTag("AcDbLine", m_thickness);
        m_startPoint = Point3D.create(10, 20, 30);
        m_startPoint.register("AcDbLine", this);
        m_endPoint = Point3D.create(11, 21, 31);
        m_endPoint.register("AcDbLine", this);
        TagFactory.create(370, this, "AcDbLine");
    }

    public LineEntity(Point3D firstPoint, Point3D secondPoint)
  {
        // this() must run first so that the points being filled are the ones already registered
        // with the entity. Only coordinate values are copied, so later changes to firstPoint or
        // secondPoint do not reach the line; for a firstPoint of (1, 2, 3), the start tags 10, 20
        // and 30 receive 1.0, 2.0 and 3.0.
        this();
        // A null argument throws ArgumentNullException carrying the parameter name, after the
        // default tags have already been created.
        if (firstPoint == null) throw new ArgumentNullException("firstPoint");
        if (secondPoint == null) throw new ArgumentNullException("secondPoint");
        getStartPoint().getXTag().setValue(Double.valueOf(firstPoint.getX()));
        getStartPoint().getYTag().setValue(Double.valueOf(firstPoint.getY()));
        getStartPoint().getZTag().setValue(Double.valueOf(firstPoint.getZ()));
        getEndPoint().getXTag().setValue(Double.valueOf(secondPoint.getX()));
        getEndPoint().getYTag().setValue(Double.valueOf(secondPoint.getY()));
        getEndPoint().getZTag().setValue(Double.valueOf(secondPoint.getZ()));
    }

    @Override
    public final double getThickness() {
        // An unset thickness tag reads as 0.0, so writeSubclassData always has a number to write.
        return m_thickness.hasValue() ? m_thickness.getValue().doubleValue() : 0.0;
    }

    @Override
    public final void setThickness(double value) {
        m_thickness.setValue(Double.valueOf(value));
    }

    public int getDxfType() {
        return 19;
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // Output order is the shared entity data, the 100 marker naming AcDbLine, color, line
        // type, thickness, start X/Y/Z, end X/Y/Z, the normal and finally the application entries.
        writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbLine");
        writer.writeProperty(stream, getColor());
        writer.writeProperty(stream, getLineType());
        writer.writeDoubleField(propertiesBySubclass, stream, 39, getThickness(), "AcDbLine");
        // Point coordinates go through writeNamedDouble, with codes formatted in the current
        // culture. Thickness and the normal instead go through writeDoubleField, with
        // propertiesBySubclass and the subclass name.
        writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getCurrentCulture()), getStartPoint().getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getCurrentCulture()), getStartPoint().getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getCurrentCulture()), getStartPoint().getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(11, Culture.getCurrentCulture()), getEndPoint().getX());
        writer.writeNamedDouble(stream, IntFormatter.format(21, Culture.getCurrentCulture()), getEndPoint().getY());
        writer.writeNamedDouble(stream, IntFormatter.format(31, Culture.getCurrentCulture()), getEndPoint().getZ());
        writer.writeDoubleField(propertiesBySubclass, stream, 210, getNormal().getX(), "AcDbLine");
        writer.writeDoubleField(propertiesBySubclass, stream, 220, getNormal().getY(), "AcDbLine");
        writer.writeDoubleField(propertiesBySubclass, stream, 230, getNormal().getZ(), "AcDbLine");
        writer.writeAppEntries(stream, getExtensionData());
    }
}
