/*
 * Models a block attribute instance as group-code tags split between an "AcDbText" group and an
 * "AcDbAttribute" group, with getters, setters and a writer that emits both blocks. Several
 * properties are held twice: once as a scalar tag that the getters read, and again as a separate
 * Parameter-suffixed tag made by TagFactory and written whole through writeProperty. When existing
 * text is replaced through setText, the insertion point can move. The old and new text are
 * measured with the style's font, and the point's offset from the alignment point is scaled by
 * their ratio. Visibility is computed from the flags.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfattributes;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;

public class AttributeEntity extends DxfEntityBase {
    private Point3D alignmentPoint;
    /**
     * Code 70, filed under "AcDbAttribute". getVisibility reads it.
     */
    private final ShortTag flags;
    private StringTag tag;
    /**
     * Code 1. It holds no value until the first setText, which is why that first call skips
     * repositioning.
     */
    private final StringTag text;
    private ShortTag fieldLength;
    /**
     * A second code 50 tag, created under "AcDbAttribute" and written whole in that block. It is
     * separate from rotation, which getRotation reads and the "AcDbText" block writes.
     */
    private DoubleProperty rotationParameter;
    private final ShortTag lockPosition;
    private MText extension;
    private DoubleProperty obliqueAngle;
    private final DoubleProperty widthFactor;
    /**
     * A second code 41 tag, written whole in the "AcDbAttribute" block. It is separate from
     * widthFactor, which the getter reads.
     */
    private DoubleProperty widthFactorParameter;
    private final ShortTag textGenerationFlags;
    private final DoubleProperty height;
    private final ShortTag horizontalAlignment;
    private final ShortTag verticalAlignment;
    private DoubleProperty rotation;
    private Point3D insertionPoint;
    private final StringTag textStyle;
    /**
     * A second code 7 tag, written whole in the "AcDbAttribute" block. It is separate from
     * textStyle, which getTextStyle reads.
     */
    private StringTag textStyleParameter;
    private final DoubleProperty thickness;
    /**
     * A code 280 tag that is not filed under any group. It is written by writeProperty straight
     * after the "AcDbAttribute" marker.
     */
    private ShortTag version;
    /**
     * A code 51 tag filed under "AcDbText" and written in that block. obliqueAngle holds another
     * code 51 value, which is written in the "AcDbAttribute" block.
     */
    private DoubleProperty obliqueAngleParameter;

    /**
     * All tags are created first and filed into the two groups by the addTag calls at the end.
     * Several three-argument forms are given a third argument such as 0.0 for rotation, 1.0 for
     * width factor, or the default style name.
     */
    public AttributeEntity() {
        setEntityType(6);
        // Extrusion is registered under "AcDbAttribute", and writeSubclassData writes codes 210/220/230
        // under that same subclass.
        getNormal().register("AcDbAttribute", this);
        thickness = new DoubleProperty(39, 1, Double.valueOf(0.0));
        insertionPoint = Point3D.create(10, 20, 30);
        insertionPoint.register("AcDbText", this);
        height = new DoubleProperty(40);
        text = new StringTag(1);
        obliqueAngleParameter = (DoubleProperty)TagFactory.create(51, this, "AcDbText");
        version = (ShortTag)TagFactory.create(280);
        // tag is created with code 1, the same code as text, yet writeSubclassData emits its value as
        // group code 2.
        tag = (StringTag)TagFactory.create(1);
        // Replaces the base class's name tag, which was made with this entity and "AcDbXrecord",
        // with a plain code 2 tag. This must happen before getName is filed under "AcDbAttribute"
        // below.
        setName((StringTag)TagFactory.create(2));
        flags = (ShortTag)TagFactory.create(70);
        fieldLength = new ShortTag(73, 1, (short)0);
        rotation = new DoubleProperty(50, 1, Double.valueOf(0.0));
        rotationParameter = (DoubleProperty)TagFactory.create(50, this, "AcDbAttribute");
        widthFactor = new DoubleProperty(41, 1, Double.valueOf(1.0));
        widthFactorParameter = (DoubleProperty)TagFactory.create(41, this, "AcDbAttribute");
        obliqueAngle = new DoubleProperty(51, 1, Double.valueOf(0.0));
        textStyle = (StringTag)TagFactory.create(7, 1, DxfStrings.defaultStyleName);
        textStyleParameter = (StringTag)TagFactory.create(7, this, "AcDbAttribute");
        textGenerationFlags = new ShortTag(71, 1, (short)0);
        horizontalAlignment = new ShortTag(72, 1, (short)0);
        verticalAlignment = new ShortTag(74, 1, (short)0);
        alignmentPoint = Point3D.create(11, 21, 31);
        alignmentPoint.register("AcDbText", this);
        lockPosition = (ShortTag)TagFactory.create(280, 1);
        addTag("AcDbText", thickness);
        addTag("AcDbText", rotation);
        addTag("AcDbText", height);
        addTag("AcDbText", text);
        addTag("AcDbText", widthFactor);
        addTag("AcDbText", horizontalAlignment);
        addTag("AcDbText", textStyle);
        addTag("AcDbText", textGenerationFlags);
        // getName returns the code 2 tag set above, not the one the base constructor created.
        addTag("AcDbAttribute", this.getName());
        addTag("AcDbAttribute", flags);
        addTag("AcDbAttribute", fieldLength);
        addTag("AcDbAttribute", obliqueAngle);
        addTag("AcDbAttribute", verticalAlignment);
        addTag("AcDbAttribute", lockPosition);
    }

    public final DoubleProperty getObliqueAngleParameter() {
        return obliqueAngleParameter;
    }

    public final void setObliqueAngleParameter(DoubleProperty value) {
        obliqueAngleParameter = value;
    }

    // Bit 1 of the attribute flags marks the attribute as invisible.
    @Override
    public short getVisibility() {
        // Example: flags 3 (binary 11) gives 3 & 1 = 1, so the result is 1. Flags 2 gives 0.
        return (short)((this.getFlags() & 1) > 0 ? 1 : 0);
    }

    /**
     * Stores the value only through the base class. getVisibility above reads flags instead, so
     * set flags to change what it returns.
     */
    @Override
    public void setVisibility(short value) {
        super.setVisibility(value);
    }

    public final ShortTag getFieldLength() {
        return fieldLength;
    }

    public final void setFieldLength(ShortTag value) {
        fieldLength = value;
    }

    public final short getLockPosition() {
        return lockPosition.getValue().shortValue();
    }

    public final void setLockPosition(short value) {
        lockPosition.setValue(value);
    }

    public final Point3D getAlignmentPoint() {
        return alignmentPoint;
    }

    public final void setAlignmentPoint(Point3D value) {
        alignmentPoint = value;
    }

    /**
     * Returns the tag object. writeSubclassData writes its value under code 2, whatever code the
     * tag itself carries.
     */
    public final StringTag getTag() {
        return tag;
    }

    public final void setTag(StringTag value) {
        tag = value;
    }

    public final short getFlags() {
        return flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        flags.setValue(value);
    }

    public final String getTextStyle() {
        if (textStyle.hasValue()) {
            return textStyle.getValue();
        }
        return DxfStrings.defaultStyleName;
    }

    public final void setTextStyle(String value) {
        textStyle.setValue(value);
    }

    public final StringTag getTextStyleParameter() {
        return textStyleParameter;
    }

    public final void setTextStyleParameter(StringTag value) {
        textStyleParameter = value;
    }

    public final DoubleProperty getRotationParameter() {
        return rotationParameter;
    }

    public final void setRotationParameter(DoubleProperty value) {
        rotationParameter = value;
    }

    /**
     * Returns 0.0 while the rotation tag has no value, so an unset rotation is written as 0.0.
     */
    public final double getRotation() {
        if (rotation.hasValue()) {
            return rotation.getValue().doubleValue();
        }
        return 0.0;
    }

    public final void setRotation(double value) {
        rotation.setValue(value);
    }

    public final String getText() {
        return text.getValue();
    }

    /**
     * recomputeInsertionPoint measures getText() as the base width, so the old text must still be
     * in place when it runs; the new value is stored only afterwards. The first assignment finds
     * no value and leaves the point where it is.
     */
    public final void setText(String value) {
        if (text.hasValue()) {
            recomputeInsertionPoint(value);
        }
        text.setValue(value);
    }

    // Moves the insertion point along the line from the alignment point by the ratio of the new and old text widths.
    private void recomputeInsertionPoint(String value) {
        // Horizontal alignment 0 leaves the insertion point unchanged.
        if (getHorizontalAlignment() == 0) {
            return;
        }
        // The font is looked up by style name (the default style when unset) and sized by the
        // entity height.
        FontDescriptor descriptor = EffectFactory.getInstance().findFont(this.getTextStyle(), 0, null);
        Font2 f = new Font2((float)this.getHeight(), 0, descriptor);
        float widthBase = f.measureWidth(this.getText());
        // Example: alignment point (0,0,0), insertion point (10,0,0), old width 20, new width 30.
        // That gives ratio 1.5, so x = 0 + 1.5 × 10 = 15 and the point becomes (15,0,0).
        float ratio = f.measureWidth(value) / widthBase;
        double x = alignmentPoint.getX() + ratio * (insertionPoint.getX() - alignmentPoint.getX());
        double y = alignmentPoint.getY() + ratio * (insertionPoint.getY() - alignmentPoint.getY());
        double z = alignmentPoint.getZ() + ratio * (insertionPoint.getZ() - alignmentPoint.getZ());
        // The new Point3D is not registered under "AcDbText", but writeSubclassData reads its
        // coordinates from this field.
        insertionPoint = new Point3D(x, y, z);
    }

    public final MText getExtension() {
        return extension;
    }

    public final void setExtension(MText value) {
        extension = value;
    }

    public final double getHeight() {
        return height.getValue().doubleValue();
    }

    public final void setHeight(double value) {
        height.setValue(value);
    }

    public final Point3D getInsertionPoint() {
        return insertionPoint;
    }

    public final void setInsertionPoint(Point3D value) {
        insertionPoint = value;
    }

    public final double getThickness() {
        return thickness.getValue().doubleValue();
    }

    public final void setThickness(double value) {
        thickness.setValue(value);
    }

    public final DoubleProperty getObliqueAngle() {
        return obliqueAngle;
    }

    public final void setObliqueAngle(DoubleProperty value) {
        obliqueAngle = value;
    }

    public final double getWidthFactor() {
        return widthFactor.getValue().doubleValue();
    }

    public final void setWidthFactor(double value) {
        widthFactor.setValue(value);
    }

    public final DoubleProperty getWidthFactorParameter() {
        return widthFactorParameter;
    }

    public final void setWidthFactorParameter(DoubleProperty value) {
        widthFactorParameter = value;
    }

    public final short getTextGenerationFlags() {
        return textGenerationFlags.getValue().shortValue();
    }

    public final void setTextGenerationFlags(short value) {
        textGenerationFlags.setValue(value);
    }

    public final short getHorizontalAlignment() {
        return horizontalAlignment.getValue().shortValue();
    }

    public final void setHorizontalAlignment(short value) {
        horizontalAlignment.setValue(value);
    }

    public final short getVerticalAlignment() {
        return verticalAlignment.getValue().shortValue();
    }

    public final void setVerticalAlignment(short value) {
        verticalAlignment.setValue(value);
    }

    public final ShortTag getVersion() {
        return version;
    }

    public final void setVersion(ShortTag value) {
        version = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter objectWriter, OffsetStream entityStream) {
        // Unlike in AttributeDefinition, the insertion point, height and text go through the
        // propertiesBySubclass field writers. Only the tag's code 2 entry uses a culture-formatted
        // code string.
        writeEntity(objectWriter, entityStream);
        objectWriter.writeNamedString(entityStream, "100", "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 39, this.getThickness(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 10, insertionPoint.getX(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 20, insertionPoint.getY(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 30, insertionPoint.getZ(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 40, this.getHeight(), "AcDbText");
        objectWriter.writeStringField(propertiesBySubclass, entityStream, 1, this.getText(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 50, this.getRotation(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 41, this.getWidthFactor(), "AcDbText");
        // The whole obliqueAngleParameter tag is written here in the text block, between the width
        // factor and the style.
        objectWriter.writeProperty(entityStream, obliqueAngleParameter);
        objectWriter.writeStringField(propertiesBySubclass, entityStream, 7, this.getTextStyle(), "AcDbText");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 71, this.getTextGenerationFlags(), "AcDbText");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 72, this.getHorizontalAlignment(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 11, alignmentPoint.getX(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 21, alignmentPoint.getY(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 31, alignmentPoint.getZ(), "AcDbText");
        objectWriter.writeNamedString(entityStream, "100", "AcDbAttribute");
        // version leads the attribute block as a whole tag.
        objectWriter.writeProperty(entityStream, version);
        // The code 2 string is formatted in the current culture and paired with the tag field's
        // current value.
        objectWriter.writeNamedString(entityStream, IntFormatter.format(2, Culture.getCurrentCulture()), tag.getValue());
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 70, this.getFlags(), "AcDbAttribute");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 73, fieldLength.getValue().shortValue(), "AcDbAttribute");
        // Between codes 73 and 74, the order is: rotation Parameter tag, width factor Parameter
        // tag, code 51 oblique angle, then style Parameter tag.
        objectWriter.writeProperty(entityStream, rotationParameter);
        objectWriter.writeProperty(entityStream, widthFactorParameter);
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 51, obliqueAngle.getValue().doubleValue(), "AcDbAttribute");
        objectWriter.writeProperty(entityStream, textStyleParameter);
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 74, this.getVerticalAlignment(), "AcDbAttribute");
        // In this class the extrusion goes in the attribute block, after vertical alignment and
        // before lock position.
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 210, getNormal().getX(), "AcDbAttribute");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 220, getNormal().getY(), "AcDbAttribute");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 230, getNormal().getZ(), "AcDbAttribute");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 280, this.getLockPosition(), "AcDbAttribute");
        // MText output follows only when an extension has been set.
        if (extension != null) {
            extension.writeSubclassData(objectWriter, entityStream);
        }
        // Application extension data is written last, after any MText.
        objectWriter.writeAppEntries(entityStream, getExtensionData());
    }
}
