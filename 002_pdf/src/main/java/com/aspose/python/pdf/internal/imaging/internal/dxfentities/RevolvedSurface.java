/*
 * Models a revolved surface from these parts: two code-90 integer tags, a binary chunk, an axis
 * given by two points, start and end angles, a list of knot values, three scale factors, an offset
 * and two flags. The constructor builds most values through TagFactory or Point3D.register under
 * the AcDbRevolvedSurface subclass name. Every accessor hands out or replaces the tag or list
 * object itself. writeSubclassData walks these fields in a fixed order after the common entity and
 * modeler data, and that order is the order of the written record.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class RevolvedSurface extends CadEntity {
    private IntTag majorVersion;
    private IntTag revolutionFlags;
    private BinaryChunk binaryData;
    private Point3D axisStart;
    private Point3D axisEnd;
    private DoubleProperty startAngle;
    private DoubleProperty endAngle;
    private DoubleList knotValues;
    private DoubleProperty xScale;
    private DoubleProperty yScale;
    private DoubleProperty zScale;
    private DoubleProperty offsetValue;
    private BoolTag isClosed;
    private BoolTag isSolid;

    public RevolvedSurface() {
        this.setEntityType(55);
        // Both integer tags use code 90 and are built directly here, not through TagFactory, so
        // they are not given the subclass name. Only their position in writeSubclassData tells
        // them apart, with the major version first.
        this.majorVersion = new IntTag(90);
        this.revolutionFlags = new IntTag(90);
        this.binaryData =
                (BinaryChunk) TagFactory.create(310);
        // Starts as an empty byte array, so a surface written without setting binary data passes
        // zero bytes to writeBytes.
        this.binaryData.setValue(new byte[]{});

        // The three numbers are the group codes for X, Y and Z, matching the order in which
        // getXTag, getYTag and getZTag are written in writeSubclassData.
        this.axisStart = Point3D.create(10, 20, 30);
        this.axisStart.register("AcDbRevolvedSurface", this);

        this.axisEnd = Point3D.create(11, 21, 31);
        this.axisEnd.register("AcDbRevolvedSurface", this);

        this.startAngle = (DoubleProperty)
                TagFactory.create(40, this, "AcDbRevolvedSurface");

        this.endAngle = (DoubleProperty)
                TagFactory.create(41, this, "AcDbRevolvedSurface");

        // The knot values are a plain list and not a tag. Each value is written on its own under
        // code 42, so an empty list adds no code-42 entries.
        this.knotValues = new DoubleList(16);

        this.xScale = (DoubleProperty)
                TagFactory.create(43, this, "AcDbRevolvedSurface");

        this.yScale = (DoubleProperty)
                TagFactory.create(44, this, "AcDbRevolvedSurface");

        this.zScale = (DoubleProperty)
                TagFactory.create(45, this, "AcDbRevolvedSurface");

        this.offsetValue = (DoubleProperty)
                TagFactory.create(46, this, "AcDbRevolvedSurface");

        this.isClosed = (BoolTag)
                TagFactory.create(290, this, "AcDbRevolvedSurface");

        this.isSolid = (BoolTag)
                TagFactory.create(291, this, "AcDbRevolvedSurface");
    }

    public final IntTag getRevolutionFlags() {
        return this.revolutionFlags;
    }

    /**
     * Like every setter in this class, this swaps in a new object instead of changing a value.
     * writeSubclassData writes whatever object is held at that moment, so the replacement is what
     * gets written.
     */
    public final void setRevolutionFlags(IntTag value) {
        this.revolutionFlags = value;
    }

    /**
     * 10,20,30 - Point on revolution axis
     *
     * @return axis start
     */
    public final Point3D getAxisStart() {
        return this.axisStart;
    }

    public final void setAxisStart(Point3D value) {
        this.axisStart = value;
    }

    /**
     * 11,21,31 - Point to which revolution axis is pointing
     *
     * @return axis end
     */
    public final Point3D getAxisEnd() {
        return this.axisEnd;
    }

    public final void setAxisEnd(Point3D value) {
        this.axisEnd = value;
    }

    /**
     * 310 - Binary chunk data
     */
    public final BinaryChunk getBinaryData() {
        return this.binaryData;
    }
    /**
     * 310 - Binary chunk data
     */
    public final void setBinaryData(BinaryChunk value) {
        this.binaryData = value;
    }

    /**
     * 291 - Is solid
     *
     * @return is solid
     */
    public final BoolTag getIsSolid() {
        return this.isSolid;
    }

    /**
     * 291 - Is solid
     */
    public final void setIsSolid(BoolTag value) {
        this.isSolid = value;
    }

    /**
     * 43 - X scale
     */
    public final DoubleProperty getXScale() {
        return this.xScale;
    }
    /**
     * 43 - X scale
     */
    public final void setXScale(DoubleProperty value) {
        this.xScale = value;
    }

    /**
     * 45 - Z scale
     */
    public final DoubleProperty getZScale() {
        return this.zScale;
    }
    /**
     * 45 - Z scale
     */
    public final void setZScale(DoubleProperty value) {
        this.zScale = value;
    }

    /**
     * 90 - Major version number
     */
    public final IntTag getMajorVersion() {
        return this.majorVersion;
    }

    /**
     * 90 - Major version number
     */
    public final void setMajorVersion(IntTag value) {
        this.majorVersion = value;
    }

    /**
     * 44 - Y scale
     */
    public final DoubleProperty getYScale() {
        return this.yScale;
    }
    /**
     * 44 - Y scale
     */
    public final void setYScale(DoubleProperty value) {
        this.yScale = value;
    }

    /**
     * 40 - Start angle
     */
    public final DoubleProperty getStartAngle() {
        return this.startAngle;
    }
    /**
     * 40 - Start angle
     */
    public final void setStartAngle(DoubleProperty value) {
        this.startAngle = value;
    }

    /**
     * 41 - End angle
     */
    public final DoubleProperty getEndAngle() {
        return this.endAngle;
    }
    /**
     * 41 - End angle
     */
    public final void setEndAngle(DoubleProperty value) {
        this.endAngle = value;
    }

    /**
     * 42 - Knot values
     */
    public final DoubleList getKnotValues() {
        return this.knotValues;
    }
    /**
     * 42 - Knot values
     */
    public final void setKnotValues(DoubleList value) {
        this.knotValues = value;
    }

    /**
     * 46 - Offset value
     */
    public final DoubleProperty getOffsetValue() {
        return this.offsetValue;
    }
    /**
     * 46 - Offset value
     */
    public final void setOffsetValue(DoubleProperty value) {
        this.offsetValue = value;
    }

    /**
     * 290 - Is closed
     */
    public final BoolTag getIsClosed() {
        return this.isClosed;
    }
    /**
     * 290 - Is closed
     */
    public final void setIsClosed(BoolTag value) {
        this.isClosed = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        this.writeEntity(writer, stream);
        // Base data and the modeler data come before the subclass marker.
        writeObjectData(writer, stream);

        writer.writeNamedString(stream, "100", "AcDbRevolvedSurface");
        // The major version is written before the revolution flags. Both carry code 90, so
        // swapping these two lines changes which value a reader takes for which.
        writer.writeProperty(stream, this.majorVersion);
        writer.writeProperty(stream, this.revolutionFlags);
        // Unlike the tags around it, the chunk's bytes go to writeBytes and not through
        // writeProperty.
        writer.writeBytes(this.binaryData.getValue(), stream);

        writer.writeProperty(stream, this.axisStart.getXTag());
        writer.writeProperty(stream, this.axisStart.getYTag());
        writer.writeProperty(stream, this.axisStart.getZTag());

        writer.writeProperty(stream, this.axisEnd.getXTag());
        writer.writeProperty(stream, this.axisEnd.getYTag());
        writer.writeProperty(stream, this.axisEnd.getZTag());

        writer.writeProperty(stream, this.startAngle);
        writer.writeProperty(stream, this.endAngle);

        // Each knot is written as its own code-42 entry in list order. For knots {0, 0.5, 1} the
        // loop writes three code-42 entries with those values.
        java.util.Iterator<Double> iter = this.knotValues.iterator();
        try {
            while (iter.hasNext()) {
                double it = iter.next();
                writer.writeNamedDouble(stream, IntFormatter.format(42), it);
            }
        } finally {
            // The iterator is disposed in the finally block only if it implements Disposable, so a
            // write failure partway through the list still releases it. Ordinary iterators are
            // left alone.
            if (TypeChecks.isInstance(iter, Disposable.class))
                ((Disposable) iter).dispose();
        }

        writer.writeProperty(stream, this.xScale);
        writer.writeProperty(stream, this.yScale);
        writer.writeProperty(stream, this.zScale);
        writer.writeProperty(stream, this.offsetValue);

        // The closed and solid flags end the subclass data, and the extension data is written
        // last.
        writer.writeProperty(stream, this.isClosed);
        writer.writeProperty(stream, this.isSolid);

        writer.writeAppEntries(stream, getExtensionData());
    }
}
