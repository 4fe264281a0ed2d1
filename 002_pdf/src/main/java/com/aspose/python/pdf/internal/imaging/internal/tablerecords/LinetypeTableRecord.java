/*
 * Holds a linetype table record: scalar fields as tags made in the constructor, and per-dash data
 * in lists and byte buffers that start empty. Name, flags, description, alignment, dash count and
 * pattern length are created through TagFactory under the AcDbLinetypeTableRecord marker and are
 * read and written as plain values. Codes 5 and 330 are requested as well, under the
 * AcDbSymbolTable marker. The dash lists and the offset, scale and rotation buffers are handed out
 * and replaced as whole objects, so callers fill them in place or swap them. accept passes the
 * record to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class LinetypeTableRecord extends CadObject {
    private final ShortTag alignment;
    private final StringTag description;
    private final ShortTag flags;
    private final StringTag name;
    /**
     * Stored as a plain short tag that nothing here ties to the dash lists, so setting it leaves
     * every list untouched and adding list entries does not update it.
     */
    private final ShortTag dashCount;
    /**
     * Holds a boxed Double; getPatternLength unboxes it and setPatternLength boxes with (Double).
     */
    private final DoubleProperty patternLength;
    /**
     * Non-final buffers, so a setter can replace each one with another ByteBuffer2 or with null.
     */
    private ByteBuffer2 offsetVector;
    private ByteBuffer2 scaleVector;
    private ByteBuffer2 rotationVector;
    /**
     * One list per dash attribute. Each list starts empty and has its own setter, and no code here
     * keeps their lengths equal, so a reader pairing entries by index has to check each size.
     */
    private ObjectList<DoubleProperty> dashLengths;
    private ObjectList<ShortTag> dashTypes;
    private ObjectList<ShortTag> dashShapeCodes;
    private ObjectList<StringTag> dashTextStyles;
    private ObjectList<DoubleProperty> dashShapeOffsets;
    private ObjectList<DoubleProperty> dashRotations;
    private ObjectList<DoubleProperty> dashOffsets;
    private ObjectList<DoubleProperty> dashScales;
    private ObjectList<StringTag> dashTextHandles;


    public LinetypeTableRecord() {

        // Marker shared by the six record-level tags created below.
        final String subClass = "AcDbLinetypeTableRecord";
        name = (StringTag) TagFactory.create(2, this, subClass);
        flags = (ShortTag) TagFactory.create(70, this, subClass);

        description = (StringTag) TagFactory.create(3, this, subClass);

        alignment = (ShortTag) TagFactory.create(72, this, subClass);
        dashCount = (ShortTag) TagFactory.create(73, this, subClass);
        patternLength = (DoubleProperty) TagFactory.create(40, this, subClass);

        // Passed instead of subClass for the two codes that follow.
        final String symbolTableClass = "AcDbSymbolTable";
        // the returned tags are not kept
        TagFactory.create(5, this, symbolTableClass);
        TagFactory.create(330, this, symbolTableClass);
        // Lists are created eagerly, so each getter returns an empty list rather than null until a
        // setter replaces it.
        this.dashLengths = new ObjectList<>();
        this.dashTypes = new ObjectList<>();
        this.dashShapeCodes = new ObjectList<>();
        this.dashTextStyles = new ObjectList<>();
        this.dashShapeOffsets = new ObjectList<>();
        this.dashRotations = new ObjectList<>();
        this.dashOffsets = new ObjectList<>();
        this.dashScales = new ObjectList<>();
        this.dashTextHandles = new ObjectList<>();

        // The buffers are likewise non-null from construction until a setter stores something
        // else.
        offsetVector = new ByteBuffer2();
        scaleVector = new ByteBuffer2();
        rotationVector = new ByteBuffer2();
    }

    public final ByteBuffer2 getRotationVector() {
        return rotationVector;
    }

    public final void setRotationVector(ByteBuffer2 value) {
        rotationVector = value;
    }

    public final ByteBuffer2 getScaleVector() {
        return scaleVector;
    }

    public final void setScaleVector(ByteBuffer2 value) {
        scaleVector = value;
    }

    public final ByteBuffer2 getOffsetVector() {
        return offsetVector;
    }

    public final void setOffsetVector(ByteBuffer2 value) {
        offsetVector = value;
    }

    public final short getAlignment() {
        return alignment.getValue().shortValue();
    }

    public final void setAlignment(short value) {
        alignment.setValue((Short) value);
    }

    /**
     * Returns the live list, so adding or removing entries changes this record's dash data
     * directly.
     */
    public final ObjectList<DoubleProperty> getDashLengths() {
        return dashLengths;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up here.
     */
    public final void setDashLengths(ObjectList<DoubleProperty> value) {
        dashLengths = value;
    }

    public final String getDescription() {
        return description.getValue();
    }

    public final void setDescription(String value) {
        description.setValue(value);
    }

    public final short getFlags() {
        return flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        flags.setValue((Short) value);
    }

    public final ObjectList<ShortTag> getDashTypes() {
        return dashTypes;
    }

    public final void setDashTypes(ObjectList<ShortTag> value) {
        dashTypes = value;
    }

    public final String getName() {
        return name.getValue();
    }

    public final void setName(String value) {
        name.setValue(value);
    }

    public final short getDashCount() {
        return dashCount.getValue().shortValue();
    }

    public final void setDashCount(short value) {
        // Boxes the value with (Short) and changes only this tag; the dash lists keep their
        // current contents and sizes.
        dashCount.setValue((Short) value);
    }

    public final ObjectList<DoubleProperty> getDashOffsets() {
        return dashOffsets;
    }

    public final void setDashOffsets(ObjectList<DoubleProperty> value) {
        dashOffsets = value;
    }

    public final ObjectList<DoubleProperty> getDashScales() {
        return dashScales;
    }

    public final void setDashScales(ObjectList<DoubleProperty> value) {
        dashScales = value;
    }

    public final double getPatternLength() {
        // Unboxes the stored Double, so the result is whatever value the tag last held.
        return patternLength.getValue().doubleValue();
    }

    public final void setPatternLength(double value) {
        patternLength.setValue((Double) value);
    }

    public final ObjectList<DoubleProperty> getDashRotations() {
        return dashRotations;
    }

    public final void setDashRotations(ObjectList<DoubleProperty> value) {
        dashRotations = value;
    }

    public final ObjectList<DoubleProperty> getDashShapeOffsets() {
        return dashShapeOffsets;
    }

    public final void setDashShapeOffsets(ObjectList<DoubleProperty> value) {
        dashShapeOffsets = value;
    }

    public final ObjectList<ShortTag> getDashShapeCodes() {
        return dashShapeCodes;
    }

    public final void setDashShapeCodes(ObjectList<ShortTag> value) {
        dashShapeCodes = value;
    }

    public final ObjectList<StringTag> getDashTextStyles() {
        return dashTextStyles;
    }

    public final void setDashTextStyles(ObjectList<StringTag> value) {
        dashTextStyles = value;
    }

    public final ObjectList<StringTag> getDashTextHandles() {
        return dashTextHandles;
    }

    public final void setDashTextHandles(ObjectList<StringTag> value) {
        dashTextHandles = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Calling visit(this) here lets overload resolution pick the visitor method for
        // LinetypeTableRecord's static type.
        visitor.visit(this);
    }
}
