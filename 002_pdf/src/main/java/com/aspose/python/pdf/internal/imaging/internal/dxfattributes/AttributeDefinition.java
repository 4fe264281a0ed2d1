/*
 * Models an attribute definition as a set of group-code tags. The constructor builds each tag and
 * files most of them under a subclass name, and typed getters and setters then read and write
 * those tag values. Points, the prompt, the extended-data version and the MText extension are held
 * as references that can be replaced. Because every scalar accessor goes straight to a tag object,
 * the constructor's tag setup must be in place before any accessor is used. writeSubclassData
 * reads the current values through the getters and passes them, each with its group code, to a
 * DwgObjectWriter.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfattributes;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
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

/**
 * Attribute definition entity. Its properties are group-code tags grouped under the subclass
 * markers "AcDbText" and "AcDbAttributeDefinition", and writeSubclassData emits them in that marker
 * order.
 */
public class AttributeDefinition extends DxfEntityBase implements DeepCloneable, Cloneable {
    /**
     * Code 1 text. It is built directly and added to the "AcDbText" group, and writeSubclassData
     * writes it as the 1 entry straight after the height.
     */
    private final StringTag defaultValue;
    private final ShortTag fieldLength;
    /**
     * Not final, because setInsertionPoint swaps the reference. The replacement point is not
     * registered the way the constructor's point is, but writeSubclassData reads whichever point
     * the field holds at write time.
     */
    private Point3D insertionPoint;
    private final ShortTag flags;
    private final ShortTag textGenerationFlags;
    private final ShortTag horizontalAlignment;
    private final StringTag tag;
    private final DoubleProperty obliqueAngle;
    private StringTag prompt;
    private final DoubleProperty rotation;
    private final DoubleProperty widthFactor;
    private Point3D alignmentPoint;
    private final StringTag textStyle;
    private final DoubleProperty height;
    private final DoubleProperty thickness;
    private final ShortTag verticalAlignment;
    private Point3D auxiliaryPoint;
    private final ShortTag lockPosition;
    /**
     * A code 280 tag that is never added to a subclass group. It is written on its own by
     * writeProperty, right after the "AcDbAttributeDefinition" marker.
     */
    private ShortTag extendedDataVersion;
    /**
     * Null unless set. While it is null, writeSubclassData writes no MText data.
     */
    private MText extension;

    /**
     * Text-related codes go under "AcDbText" and definition codes under "AcDbAttributeDefinition",
     * matching the two blocks that writeSubclassData emits.
     */
    public AttributeDefinition() {
        setEntityType(5);
        // TagFactory.create gets the group code, this entity and the subclass name. The result is
        // cast to the field's declared type, so the factory must build a DoubleProperty for code
        // 39 or the cast throws ClassCastException.
        thickness = (DoubleProperty)TagFactory.create(39, this, "AcDbText");
        // The point uses codes 10, 20 and 30 for X, Y and Z, and registers itself under
        // "AcDbText".
        insertionPoint = Point3D.create(10, 20, 30);
        insertionPoint.register("AcDbText", this);
        height = (DoubleProperty)TagFactory.create(40, this, "AcDbText");
        defaultValue = new StringTag(1);
        addTag("AcDbText", defaultValue);
        rotation = (DoubleProperty)TagFactory.create(50, this, "AcDbText");
        widthFactor = (DoubleProperty)TagFactory.create(41, this, "AcDbText");
        obliqueAngle = (DoubleProperty)TagFactory.create(51, this, "AcDbText");
        textStyle = (StringTag)TagFactory.create(7, this, "AcDbText");
        // The text style tag is filed under "AcDbAttribute" as well as under the "AcDbText"
        // subclass it was created with.
        addTag("AcDbAttribute", textStyle);
        textGenerationFlags = (ShortTag)TagFactory.create(71, this, "AcDbText");
        horizontalAlignment = (ShortTag)TagFactory.create(72, this, "AcDbText");
        alignmentPoint = Point3D.create(11, 21, 31);
        alignmentPoint.register("AcDbText", this);
        // The inherited normal is filed under "AcDbText", the block in which writeSubclassData
        // writes codes 210, 220 and 230.
        getNormal().register("AcDbText", this);
        extendedDataVersion = new ShortTag(280);
        // prompt can be replaced through setPrompt. writeSubclassData reads the current field, so it
        // must not be null when writing.
        prompt = new StringTag(3);
        addTag("AcDbAttributeDefinition", prompt);
        tag = new StringTag(2);
        addTag("AcDbAttributeDefinition", tag);
        flags = new ShortTag(70);
        addTag("AcDbAttributeDefinition", flags);
        fieldLength = new ShortTag(73);
        addTag("AcDbAttributeDefinition", fieldLength);
        verticalAlignment = new ShortTag(74);
        addTag("AcDbAttributeDefinition", verticalAlignment);
        // The only definition-block tag made through TagFactory. It shares code 280 with
        // extendedDataVersion, but the two are separate objects written at different points.
        lockPosition = (ShortTag)TagFactory.create(280, this, "AcDbAttributeDefinition");
    }

    public final MText getExtension() {
        return extension;
    }

    public final void setExtension(MText value) {
        extension = value;
    }

    public final ShortTag getExtendedDataVersion() {
        return extendedDataVersion;
    }

    public final void setExtendedDataVersion(ShortTag value) {
        extendedDataVersion = value;
    }

    /**
     * Like every scalar getter here except getTextStyle, this reads the tag value without first
     * checking hasValue.
     */
    public final short getLockPosition() {
        return lockPosition.getValue().shortValue();
    }

    public final void setLockPosition(short value) {
        lockPosition.setValue(value);
    }

    public final String getDefaultValue() {
        return defaultValue.getValue();
    }

    public final void setDefaultValue(String value) {
        defaultValue.setValue(value);
    }

    public final short getFieldLength() {
        return fieldLength.getValue().shortValue();
    }

    public final void setFieldLength(short value) {
        fieldLength.setValue(value);
    }

    public final Point3D getInsertionPoint() {
        return insertionPoint;
    }

    public final void setInsertionPoint(Point3D value) {
        insertionPoint = value;
    }

    public final short getFlags() {
        return flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        flags.setValue(value);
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

    public final String getTag() {
        return tag.getValue();
    }

    public final void setTag(String value) {
        tag.setValue(value);
    }

    public final double getObliqueAngle() {
        return obliqueAngle.getValue().doubleValue();
    }

    public final void setObliqueAngle(double value) {
        obliqueAngle.setValue(value);
    }

    /**
     * Returns the tag object rather than its string, so a caller can change the prompt through the
     * tag's own setValue.
     */
    public final StringTag getPrompt() {
        return prompt;
    }

    public final void setPrompt(StringTag value) {
        prompt = value;
    }

    public final double getRotation() {
        return rotation.getValue().doubleValue();
    }

    public final void setRotation(double value) {
        rotation.setValue(value);
    }

    public final double getWidthFactor() {
        return widthFactor.getValue().doubleValue();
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
     * Falls back to DxfStrings.defaultStyleName while the code 7 tag holds no value, so an unset
     * style is written by writeSubclassData under its default name.
     */
    public final String getTextStyle() {
        if (textStyle.hasValue()) {
            return textStyle.getValue();
        }

        return DxfStrings.defaultStyleName;
    }

    public final void setTextStyle(String value) {
        textStyle.setValue(value);
    }

    public final double getHeight() {
        return height.getValue().doubleValue();
    }

    public final void setHeight(double value) {
        height.setValue(value);
    }

    public final double getThickness() {
        return thickness.getValue().doubleValue();
    }

    public final void setThickness(double value) {
        thickness.setValue(value);
    }

    public final short getVerticalAlignment() {
        return verticalAlignment.getValue().shortValue();
    }

    public final void setVerticalAlignment(short value) {
        verticalAlignment.setValue(value);
    }

    public final Point3D getAuxiliaryPoint() {
        return auxiliaryPoint;
    }

    public final void setAuxiliaryPoint(Point3D value) {
        auxiliaryPoint = value;
    }

    /**
     * Delegates to cloneEntity, so the object returned here is exactly what clone produces.
     */
    @Override
    public final Object deepClone() {
        return this.cloneEntity();
    }

    /**
     * Double dispatch: the visitor's visit overload is chosen from the static type
     * AttributeDefinition.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Writes the base data, then the "AcDbText" block, then the "AcDbAttributeDefinition" block,
     * then the optional MText extension, and extended data last. Codes 10/20/30, 40, 1, 3, 2 and
     * 70 go through writeNamed* with no registry lookup. The other codes go through propertiesBySubclass
     * under their subclass name.
     */
    @Override
    public void writeSubclassData(DwgObjectWriter objectWriter, OffsetStream entityStream) {
        writeEntity(objectWriter, entityStream);
        // The current culture is fetched once and reused to format each group code that is passed
        // as a string to the writeNamed methods.
        Culture culture = Culture.getCurrentCulture();
        objectWriter.writeNamedString(entityStream, "100", "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 39, this.getThickness(), "AcDbText");
        // Example: for an insertion point (2, 3, 0), the culture-formatted codes pair up as 2
        // under 10, 3 under 20 and 0 under 30.
        objectWriter.writeNamedDouble(entityStream, IntFormatter.format(10, culture), insertionPoint.getX());
        objectWriter.writeNamedDouble(entityStream, IntFormatter.format(20, culture), insertionPoint.getY());
        objectWriter.writeNamedDouble(entityStream, IntFormatter.format(30, culture), insertionPoint.getZ());
        objectWriter.writeNamedDouble(entityStream, IntFormatter.format(40, culture), this.getHeight());
        objectWriter.writeNamedString(entityStream, IntFormatter.format(1, culture), this.getDefaultValue());
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 50, this.getRotation(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 41, this.getWidthFactor(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 51, this.getObliqueAngle(), "AcDbText");
        objectWriter.writeStringField(propertiesBySubclass, entityStream, 7, this.getTextStyle(), "AcDbText");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 71, this.getTextGenerationFlags(), "AcDbText");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 72, this.getHorizontalAlignment(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 11, alignmentPoint.getX(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 21, alignmentPoint.getY(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 31, alignmentPoint.getZ(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 210, getNormal().getX(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 220, getNormal().getY(), "AcDbText");
        objectWriter.writeDoubleField(propertiesBySubclass, entityStream, 230, getNormal().getZ(), "AcDbText");
        objectWriter.writeNamedString(entityStream, "100", "AcDbAttributeDefinition");
        // Leads the definition block as a whole tag, so the tag's own code and value decide what
        // is written.
        objectWriter.writeProperty(entityStream, extendedDataVersion);
        // Reads the prompt field as it stands at write time, so a prompt replaced through
        // setPrompt is the one written.
        objectWriter.writeNamedString(entityStream, IntFormatter.format(3, culture), prompt.getValue());
        objectWriter.writeNamedString(entityStream, IntFormatter.format(2, culture), this.getTag());
        objectWriter.writeNamedShort(entityStream, IntFormatter.format(70, culture), this.getFlags());
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 73, this.getFieldLength(), "AcDbAttributeDefinition");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 74, this.getVerticalAlignment(), "AcDbAttributeDefinition");
        objectWriter.writeShortField(propertiesBySubclass, entityStream, 280, this.getLockPosition(), "AcDbAttributeDefinition");
        // The MText data follows the definition block only when an extension has been set.
        if (extension != null) {
            extension.writeSubclassData(objectWriter, entityStream);
        }

        // Application extension data always comes last, after any MText.
        objectWriter.writeAppEntries(entityStream, getExtensionData());
    }

    /**
     * Wraps the checked CloneNotSupportedException in IllegalStateException, so deepClone can
     * return without declaring a checked exception.
     */
    protected Object cloneEntity() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Forwards to super.clone and keeps the checked exception that cloneEntity wraps.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
