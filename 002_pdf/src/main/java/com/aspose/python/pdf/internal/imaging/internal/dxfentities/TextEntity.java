/*
 * Represents a text entity whose properties are kept as tags or Point3D objects created with this
 * entity as owner under the AcDbText subclass name. These cover the text, the insertion and
 * alignment points, height, rotation, width factor, oblique angle, style name, alignment codes and
 * thickness. Getters read the tag values directly, except that style name and rotation fall back
 * to defaults when unset. getHorizontalExtent measures the X gap between the two points.
 * writeSubclassData writes the common entity data and then every field in a fixed group-code
 * order.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public class TextEntity extends DwgEntity {
    /**
     * Apart from the two Point3D fields, each property is a final tag whose value the setters
     * change in place. The tag created in the constructor with this entity as owner therefore
     * stays the one that is written.
     */
    private final StringTag textValue;
    private Point3D insertionPoint;
    private final ShortTag horizontalAlign;
    private final ShortTag verticalAlign;
    private final DoubleProperty obliqueAngle;
    private final DoubleProperty widthFactor;
    private Point3D alignmentPoint;
    private final StringTag textStyleName;
    private final DoubleProperty textHeight;
    private final DoubleProperty rotation;
    private final DoubleProperty thickness;
    private final ShortTag alignmentType;

    public final String getTextValue() {
        return textValue.getValue();
    }


    public final void setTextValue(String value) {
        textValue.setValue(value);
    }


    public final Point3D getInsertionPoint() {
        return insertionPoint;
    }


    /**
     * Only stores the new point and, unlike the constructor, does not call register. A null value
     * makes getHorizontalExtent and writeSubclassData throw NullPointerException.
     */
    public final void setInsertionPoint(Point3D value) {
        insertionPoint = value;
    }


    public final short getHorizontalAlign() {
        return horizontalAlign.getValue();
    }


    public final void setHorizontalAlign(short value) {
        horizontalAlign.setValue(value);
    }


    public final short getVerticalAlign() {
        return verticalAlign.getValue();
    }


    public final void setVerticalAlign(short value) {
        verticalAlign.setValue(value);
    }


    public final double getObliqueAngle() {
        return obliqueAngle.getValue();
    }


    public final void setObliqueAngle(double value) {
        obliqueAngle.setValue(value);
    }


    public final double getWidthFactor() {
        return widthFactor.getValue();
    }


    public final void setWidthFactor(double value) {
        widthFactor.setValue(value);
    }


    public final Point3D getAlignmentPoint() {
        return alignmentPoint;
    }


    public final void setAlignmentPoint(Point3D value) {
        alignmentPoint = value;
    }


    /**
     * Falls back to DxfStrings.defaultStyleName when the tag has no value, so writeSubclassData
     * emits a style name for code 7 even when none was set.
     */
    public final String getTextStyleName() {
        if (textStyleName.hasValue())
            return textStyleName.getValue();
        return DxfStrings.defaultStyleName;
    }


    public final void setTextStyleName(String value) {
        textStyleName.setValue(value);
    }


    public final double getTextHeight() {
        return textHeight.getValue();
    }


    public final void setTextHeight(double value) {
        textHeight.setValue(value);
    }


    /**
     * Reports 0.0 when no rotation was set, and that 0.0 is the value writeSubclassData writes for
     * code 50.
     */
    public final double getRotation() {
        if (rotation.hasValue())
            return rotation.getValue();
        return 0.0;
    }


    public final void setRotation(double value) {
        rotation.setValue(value);
    }


    // Horizontal distance between the insertion and alignment points.
    public final double getHorizontalExtent() {
        double x1 = insertionPoint.getX();
        double x2 = alignmentPoint.getX();
        double low;
        double high;

        // Ordering the two X values before subtracting gives a non-negative difference. For
        // example, insertion X 5 and alignment X 2 give low 2, high 5 and an extent of 3; equal X
        // values give 0.
        if (x1 < x2) {
            low = x1;
            high = x2;
        } else {
            low = x2;
            high = x1;
        }
        return MathUtils.abs(high - low);
    }


    public final double getThickness() {
        return thickness.getValue();
    }


    public final void setThickness(double value) {
        thickness.setValue(value);
    }


    public final short getAlignmentType() {
        return alignmentType.getValue();
    }


    public final void setAlignmentType(short value) {
        alignmentType.setValue(value);
    }

    public TextEntity() {
        setEntityType(41);

        // Setup starts with the normal vector from the base class and the thickness tag, then the
        // insertion point; the alignment point and the code 73 tag come last.
        this.getNormal().register("AcDbText", this);
        this.thickness = (DoubleProperty) TagFactory.create(39, this, "AcDbText");

        // The insertion point uses codes 10/20/30 and the alignment point 11/21/31, matching the
        // codes writeSubclassData uses for their coordinates.
        insertionPoint = Point3D.create(10, 20, 30);
        insertionPoint.register("AcDbText", this);

        this.textHeight = (DoubleProperty) TagFactory.create(40, this, "AcDbText");
        this.textValue = (StringTag) TagFactory.create(1, this, "AcDbText");
        this.rotation = (DoubleProperty) TagFactory.create(50, this, "AcDbText");
        this.widthFactor = (DoubleProperty) TagFactory.create(41, this, "AcDbText");
        this.obliqueAngle = (DoubleProperty) TagFactory.create(51, this, "AcDbText");
        this.textStyleName = (StringTag) TagFactory.create(7, this, "AcDbText");

        this.horizontalAlign = (ShortTag) TagFactory.create(71, this, "AcDbText");
        this.verticalAlign = (ShortTag) TagFactory.create(72, this, "AcDbText");

        alignmentPoint = Point3D.create(11, 21, 31);
        alignmentPoint.register("AcDbText", this);

        this.alignmentType = (ShortTag) TagFactory.create(73, this, "AcDbText");
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Fields are read through their getters, so an unset style name or rotation is written with
     * its fallback value. Both points and the normal must be non-null.
     */
    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // The insertion point goes through writeNamedDouble, while the other fields go through
        // writeDoubleField with propertiesBySubclass.
        writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbText");
        writer.writeStringField(propertiesBySubclass, stream, 1, getTextValue(), "AcDbText");
        // The code name is formatted with the invariant culture, so the string written for 10, 20
        // or 30 does not depend on the default locale.
        writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getInvariant()),
                this.getInsertionPoint().getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getInvariant()),
                this.getInsertionPoint().getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getInvariant()),
                this.getInsertionPoint().getZ());
        writer.writeDoubleField(propertiesBySubclass, stream, 39, getThickness(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 40, getTextHeight(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 50, getRotation(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 41, getWidthFactor(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 51, getObliqueAngle(), "AcDbText");
        writer.writeStringField(propertiesBySubclass, stream, 7, getTextStyleName(), "AcDbText");
        writer.writeShortField(propertiesBySubclass, stream, 71, getHorizontalAlign(), "AcDbText");
        writer.writeShortField(propertiesBySubclass, stream, 72, getVerticalAlign(), "AcDbText");
        // The alignment point is read from the field directly and written with codes 11/21/31,
        // followed by the normal vector as 210/220/230.
        writer.writeDoubleField(propertiesBySubclass, stream, 11, this.alignmentPoint.getX(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 21, this.alignmentPoint.getY(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 31, this.alignmentPoint.getZ(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 210, this.getNormal().getX(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 220, this.getNormal().getY(), "AcDbText");
        writer.writeDoubleField(propertiesBySubclass, stream, 230, this.getNormal().getZ(), "AcDbText");
        // A second AcDbText marker is written here, so the alignment type with code 73 comes after
        // it rather than within the first marker's group.
        writer.writeNamedString(stream, "100", "AcDbText");
        writer.writeShortField(propertiesBySubclass, stream, 73, getAlignmentType(), "AcDbText");
        writer.writeAppEntries(stream, getExtensionData());
    }
}
