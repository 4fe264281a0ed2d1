/*
 * Holds the properties of a multileader entity and writes them out as group-code fields. Most
 * properties are tag objects that the constructor builds through TagFactory from a group code,
 * this entity and the subclass name "AcDbMLeader". Each getter or setter reads or replaces the
 * value of one such tag. A few members are plain fields instead: the position point, the context
 * data, the leader line list and two scale doubles. writeSubclassData emits the common entity
 * data, a subclass marker, the version, the context data and then the tag fields in a fixed order,
 * with a block of four tags per leader line placed before the closing alignment and attachment
 * fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Every tag here is created and written with the same subclass name, "AcDbMLeader", and the same
 * group code in both places, so changing a code or the name means changing both the constructor
 * and writeSubclassData.
 */
public class MultiLeader extends CadEntity {
    /**
     * Group code 3; getStyleName returns a default name from DxfStrings whenever this tag has no
     * value.
     */
    private final StringTag styleName;
    private final ShortTag contentType;
    private final IntTag leaderLineColor;
    private final StringTag arrowheadBlock;
    private final DoubleProperty landingGap;
    private final IntTag contentColor;
    private final StringTag contentBlock;
    private final IntTag leaderType;
    private final StringTag contentText;
    private final ShortTag textAlignment;
    private final BoolTag enableBlockContent;
    private final BoolTag enableLanding;
    private final DoubleProperty arrowheadSize;
    private final DoubleProperty doglegLength;
    private final ShortTag textLeftAttachment;
    private final StringTag textStyleHandle;
    private final ShortTag textRightAttachment;
    private final IntTag blockScale;
    private final ShortTag textAngleType;
    private final ShortTag textAlignmentType;
    private final IntTag lineType;
    private final BoolTag textFrame;
    private final StringTag contentBlockName;
    /**
     * Not final because setPosition can swap in another point object.
     */
    private Point3D position;
    private final DoubleProperty textHeight;
    private final ShortTag leaderLineType;
    private final BoolTag textAlwaysLeft;
    private final IntTag blockConnectionType;
    private final StringTag blockContentText;
    private final BoolTag enableDoglegs;
    private final ShortTag contentAlignment;
    private final ShortTag contentVerticalAlignment;
    private final ShortTag blockAttachment;
    private final ShortTag blockAttachmentDirection;
    private final ShortTag blockAttachmentType;
    private final ShortTag version;
    /**
     * writeSubclassData writes this object between the version tag and the content block tag, so
     * it must not be null when writing.
     */
    private MultiLeaderContextData context;
    /**
     * Plain list rather than a tag; its entries are written through the named writers inside the
     * leader line loop of writeSubclassData.
     */
    private ObjectList<LeaderLine> leaderLines;
    /**
     * leaderScale and landingScale are plain doubles that start at 0.0 and are reached only
     * through their getters and setters; writeSubclassData does not emit either of them.
     */
    private double leaderScale;
    private double landingScale;

    /**
     * Sets the entity type through the base class, creates every tag with its group code, and
     * starts with fresh context data and an empty leader line list.
     */
    public MultiLeader() {
        this.setEntityType(0x19);
        // Some codes below are written in hex and some in decimal, but both forms are plain group
        // codes: 0xae is 174, 0xb0 is 176, 0x125 is 293 and 0x159 is 345. writeSubclassData passes
        // the same numbers, so they must stay in step.
        this.contentBlock = (StringTag) TagFactory.create(340, this, "AcDbMLeader");
        this.leaderType = (IntTag) TagFactory.create(90, this, "AcDbMLeader");
        this.contentType = (ShortTag) TagFactory.create(170, this, "AcDbMLeader");
        this.leaderLineColor = (IntTag) TagFactory.create(91, this, "AcDbMLeader");
        this.contentText = (StringTag) TagFactory.create(341, this, "AcDbMLeader");
        this.textAlignment = (ShortTag) TagFactory.create(171, this, "AcDbMLeader");
        this.enableBlockContent = (BoolTag) TagFactory.create(290, this, "AcDbMLeader");
        this.enableLanding = (BoolTag) TagFactory.create(291, this, "AcDbMLeader");
        this.arrowheadSize = (DoubleProperty) TagFactory.create(41, this, "AcDbMLeader");
        this.arrowheadBlock = (StringTag) TagFactory.create(342, this, "AcDbMLeader");
        this.doglegLength = (DoubleProperty) TagFactory.create(42, this, "AcDbMLeader");
        this.textLeftAttachment = (ShortTag) TagFactory.create(172, this, "AcDbMLeader");
        this.textStyleHandle = (StringTag) TagFactory.create(343, this, "AcDbMLeader");
        this.textRightAttachment = (ShortTag) TagFactory.create(173, this, "AcDbMLeader");
        this.blockScale = (IntTag) TagFactory.create(95, this, "AcDbMLeader");
        this.textAngleType = (ShortTag) TagFactory.create(0xae, this, "AcDbMLeader");
        this.textAlignmentType = (ShortTag) TagFactory.create(0xaf, this, "AcDbMLeader");
        this.lineType = (IntTag) TagFactory.create(92, this, "AcDbMLeader");
        this.textFrame = (BoolTag) TagFactory.create(292, this, "AcDbMLeader");
        this.contentBlockName = (StringTag) TagFactory.create(344, this, "AcDbMLeader");
        this.contentColor = (IntTag) TagFactory.create(93, this, "AcDbMLeader");
        // The three numbers passed to Point3D.create are the same 10, 20 and 30 that
        // writeSubclassData uses for the X, Y and Z coordinates.
        this.position = Point3D.create(10, 20, 30);
        // Registers the point under the same subclass name as the tags; setPosition does not call
        // register again for a replacement point.
        this.position.register("AcDbMLeader", this);
        this.textHeight = (DoubleProperty) TagFactory.create(0x2b, this, "AcDbMLeader");
        this.leaderLineType = (ShortTag) TagFactory.create(0xb0, this, "AcDbMLeader");
        this.textAlwaysLeft = (BoolTag) TagFactory.create(0x125, this, "AcDbMLeader");
        this.blockConnectionType = (IntTag) TagFactory.create(94, this, "AcDbMLeader");
        this.blockContentText = (StringTag) TagFactory.create(0x159, this, "AcDbMLeader");
        this.enableDoglegs = (BoolTag) TagFactory.create(0x126, this, "AcDbMLeader");
        this.contentAlignment = (ShortTag) TagFactory.create(0xb2, this, "AcDbMLeader");
        this.contentVerticalAlignment = (ShortTag) TagFactory.create(0xb3, this, "AcDbMLeader");
        this.blockAttachment = (ShortTag) TagFactory.create(0x10f, this, "AcDbMLeader");
        this.blockAttachmentDirection = (ShortTag) TagFactory.create(0x110, this, "AcDbMLeader");
        this.blockAttachmentType = (ShortTag) TagFactory.create(0x111, this, "AcDbMLeader");
        this.styleName = (StringTag) TagFactory.create(3, this, "AcDbMLeader");
        this.landingGap = (DoubleProperty) TagFactory.create(0x2d, this, "AcDbMLeader");
        this.version = (ShortTag) TagFactory.create(0x10e, this, "AcDbMLeader");
        // Both start non-null because writeSubclassData dereferences them; setting either one to
        // null later makes that call throw a NullPointerException.
        this.context = new MultiLeaderContextData();
        this.leaderLines = new ObjectList<LeaderLine>();
    }

    /**
     * Returns the stored list itself, not a copy, so lines added or removed through it change what
     * the next writeSubclassData emits.
     */
    public final ObjectList<LeaderLine> getLeaderLines() {
        return this.leaderLines;
    }

    /**
     * Stores the reference as given; a null list makes writeSubclassData throw when it calls
     * iterator() on it.
     */
    public final void setLeaderLines(ObjectList<LeaderLine> value) {
        this.leaderLines = value;
    }

    /**
     * Like the other tag-backed getters, this one reads the tag's stored value and unboxes it,
     * here with shortValue; the boolean, int and double getters use booleanValue, intValue and
     * doubleValue in the same way.
     */
    public final short getVersion() {
        return this.version.getValue().shortValue();
    }

    public final void setVersion(short value) {
        this.version.setValue(value);
    }

    /**
     * Returns the live point, so changing its coordinates changes the three coordinate fields
     * written by writeSubclassData.
     */
    public final Point3D getPosition() {
        return this.position;
    }

    /**
     * The value is stored as given; writeSubclassData reads getX, getY and getZ from it, so it
     * must not be null when writing.
     */
    public final void setPosition(Point3D value) {
        this.position = value;
    }

    public final boolean isEnableDoglegs() {
        return this.enableDoglegs.getValue().booleanValue();
    }

    public final void setEnableDoglegs(boolean value) {
        this.enableDoglegs.setValue(value);
    }

    public final short getContentAlignment() {
        return this.contentAlignment.getValue().shortValue();
    }

    public final void setContentAlignment(short value) {
        this.contentAlignment.setValue(value);
    }

    public final short getContentVerticalAlignment() {
        return this.contentVerticalAlignment.getValue().shortValue();
    }

    public final void setContentVerticalAlignment(short value) {
        this.contentVerticalAlignment.setValue(value);
    }

    public final short getBlockAttachment() {
        return this.blockAttachment.getValue().shortValue();
    }

    public final void setBlockAttachment(short value) {
        this.blockAttachment.setValue(value);
    }

    public final short getBlockAttachmentDirection() {
        return this.blockAttachmentDirection.getValue().shortValue();
    }

    public final void setBlockAttachmentDirection(short value) {
        this.blockAttachmentDirection.setValue(value);
    }

    public final short getBlockAttachmentType() {
        return this.blockAttachmentType.getValue().shortValue();
    }

    public final void setBlockAttachmentType(short value) {
        this.blockAttachmentType.setValue(value);
    }

    public final double getTextHeight() {
        return this.textHeight.getValue().doubleValue();
    }

    public final void setTextHeight(double value) {
        this.textHeight.setValue(value);
    }

    public final short getLeaderLineType() {
        return this.leaderLineType.getValue().shortValue();
    }

    public final void setLeaderLineType(short value) {
        this.leaderLineType.setValue(value);
    }

    public final boolean isTextAlwaysLeft() {
        return this.textAlwaysLeft.getValue().booleanValue();
    }

    public final void setTextAlwaysLeft(boolean value) {
        this.textAlwaysLeft.setValue(value);
    }

    public final int getBlockConnectionType() {
        return this.blockConnectionType.getValue().intValue();
    }

    public final void setBlockConnectionType(int value) {
        this.blockConnectionType.setValue(value);
    }

    /**
     * The String-backed getters, this one included, return the tag value directly with no unboxing
     * and no fallback, unlike getStyleName.
     */
    public final String getBlockContentText() {
        return this.blockContentText.getValue();
    }

    public final void setBlockContentText(String value) {
        this.blockContentText.setValue(value);
    }

    public final short getTextLeftAttachment() {
        return this.textLeftAttachment.getValue().shortValue();
    }

    public final void setTextLeftAttachment(short value) {
        this.textLeftAttachment.setValue(value);
    }

    public final String getTextStyleHandle() {
        return this.textStyleHandle.getValue();
    }

    public final void setTextStyleHandle(String value) {
        this.textStyleHandle.setValue(value);
    }

    public final short getTextRightAttachment() {
        return this.textRightAttachment.getValue().shortValue();
    }

    public final void setTextRightAttachment(short value) {
        this.textRightAttachment.setValue(value);
    }

    public final int getBlockScale() {
        return this.blockScale.getValue().intValue();
    }

    public final void setBlockScale(int value) {
        this.blockScale.setValue(value);
    }

    public final short getTextAngleType() {
        return this.textAngleType.getValue().shortValue();
    }

    public final void setTextAngleType(short value) {
        this.textAngleType.setValue(value);
    }

    public final short getTextAlignmentType() {
        return this.textAlignmentType.getValue().shortValue();
    }

    public final void setTextAlignmentType(short value) {
        this.textAlignmentType.setValue(value);
    }

    public final int getLineType() {
        return this.lineType.getValue().intValue();
    }

    public final void setLineType(int value) {
        this.lineType.setValue(value);
    }

    public final boolean isTextFrame() {
        return this.textFrame.getValue().booleanValue();
    }

    public final void setTextFrame(boolean value) {
        this.textFrame.setValue(value);
    }

    public final String getContentBlockName() {
        return this.contentBlockName.getValue();
    }

    public final void setContentBlockName(String value) {
        this.contentBlockName.setValue(value);
    }

    public final int getLeaderType() {
        return this.leaderType.getValue().intValue();
    }

    public final void setLeaderType(int value) {
        this.leaderType.setValue(value);
    }

    public final String getContentText() {
        return this.contentText.getValue();
    }

    public final void setContentText(String value) {
        this.contentText.setValue(value);
    }

    public final short getTextAlignment() {
        return this.textAlignment.getValue().shortValue();
    }

    public final void setTextAlignment(short value) {
        this.textAlignment.setValue(value);
    }

    public final boolean isEnableBlockContent() {
        return this.enableBlockContent.getValue().booleanValue();
    }

    public final void setEnableBlockContent(boolean value) {
        this.enableBlockContent.setValue(value);
    }

    public final boolean isEnableLanding() {
        return this.enableLanding.getValue().booleanValue();
    }

    public final void setEnableLanding(boolean value) {
        this.enableLanding.setValue(value);
    }

    public final double getArrowheadSize() {
        return this.arrowheadSize.getValue().doubleValue();
    }

    public final void setArrowheadSize(double value) {
        this.arrowheadSize.setValue(value);
    }

    public final double getDoglegLength() {
        return this.doglegLength.getValue().doubleValue();
    }

    public final void setDoglegLength(double value) {
        this.doglegLength.setValue(value);
    }

    /**
     * Example: while the tag has no value, hasValue is false and DxfStrings.defaultStyleName is
     * returned; once setStyleName has stored a name, that name comes back instead.
     */
    public final String getStyleName() {
        if (this.styleName.hasValue()) {
            return this.styleName.getValue();
        } else {
            return DxfStrings.defaultStyleName;
        }
    }

    public final void setStyleName(String value) {
        this.styleName.setValue(value);
    }

    public final String getContentBlock() {
        return this.contentBlock.getValue();
    }

    public final void setContentBlock(String value) {
        this.contentBlock.setValue(value);
    }

    /**
     * Returns the stored context object itself, so edits made through it show up in the context
     * section that writeSubclassData writes.
     */
    public final MultiLeaderContextData getContext() {
        return this.context;
    }

    public final void setContext(MultiLeaderContextData value) {
        this.context = value;
    }

    public final String getArrowheadBlock() {
        return this.arrowheadBlock.getValue();
    }

    public final void setArrowheadBlock(String value) {
        this.arrowheadBlock.setValue(value);
    }

    public final short getContentType() {
        return this.contentType.getValue().shortValue();
    }

    public final void setContentType(short value) {
        this.contentType.setValue(value);
    }

    public final int getContentColor() {
        return this.contentColor.getValue().intValue();
    }

    public final void setContentColor(int value) {
        this.contentColor.setValue(value);
    }

    public final int getLeaderLineColor() {
        return this.leaderLineColor.getValue().intValue();
    }

    public final void setLeaderLineColor(int value) {
        this.leaderLineColor.setValue(value);
    }

    public final double getLandingGap() {
        return this.landingGap.getValue().doubleValue();
    }

    public final void setLandingGap(double value) {
        this.landingGap.setValue(value);
    }

    /**
     * Reads only the plain field; it is not backed by a tag, so no group code writes it.
     */
    public final double getLeaderScale() {
        return this.leaderScale;
    }

    public final void setLeaderScale(double value) {
        this.leaderScale = value;
    }

    public final double getLandingScale() {
        return this.landingScale;
    }

    public final void setLandingScale(double value) {
        this.landingScale = value;
    }

    /**
     * Returns the same constant for every instance, 0x62 (98 decimal); nothing here depends on the
     * object's state.
     */
    public int getClassCode() {
        return 0x62;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // The common entity data from the base class is written first, ahead of the subclass
        // marker and every multileader tag.
        this.writeEntity(writer, stream);
        // Writes group code "100" with the subclass name to mark where the multileader tags begin;
        // the name matches the one given to TagFactory in the constructor.
        writer.writeNamedString(stream, "100", "AcDbMLeader");
        // Field writers take the property map, the code, the value and the subclass name; the code
        // here, 0x10e (270), is the one the constructor gives the version tag.
        writer.writeShortField(this.propertiesBySubclass, stream, 0x10e, this.getVersion(), "AcDbMLeader");
        // The context data writes itself into the same stream at this point, so its tags sit
        // between the version tag and code 340.
        this.getContext().writeSubclassData(writer, stream);
        // Values come through the public getters, so each one is unboxed from its tag before being
        // passed to the typed field writer.
        writer.writeStringField(this.propertiesBySubclass, stream, 340, this.getContentBlock(), "AcDbMLeader");
        writer.writeIntField(this.propertiesBySubclass, stream, 90, this.getLeaderType(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 170, this.getContentType(), "AcDbMLeader");
        writer.writeIntField(this.propertiesBySubclass, stream, 91, this.getLeaderLineColor(), "AcDbMLeader");
        writer.writeStringField(this.propertiesBySubclass, stream, 341, this.getContentText(), "AcDbMLeader");
        // Codes 0xab, 0xac and 0xad used in this sequence are 171, 172 and 173, the decimal codes
        // the constructor gives to textAlignment, textLeftAttachment and textRightAttachment.
        writer.writeShortField(this.propertiesBySubclass, stream, 0xab, this.getTextAlignment(), "AcDbMLeader");
        writer.writeBoolField(this.propertiesBySubclass, stream, 290, this.isEnableBlockContent(), "AcDbMLeader");
        writer.writeBoolField(this.propertiesBySubclass, stream, 291, this.isEnableLanding(), "AcDbMLeader");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 41, this.getArrowheadSize(), "AcDbMLeader");
        writer.writeStringField(this.propertiesBySubclass, stream, 342, this.getArrowheadBlock(), "AcDbMLeader");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 42, this.getDoglegLength(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xac, this.getTextLeftAttachment(), "AcDbMLeader");
        writer.writeStringField(this.propertiesBySubclass, stream, 343, this.getTextStyleHandle(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xad, this.getTextRightAttachment(), "AcDbMLeader");
        writer.writeIntField(this.propertiesBySubclass, stream, 95, this.getBlockScale(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xae, this.getTextAngleType(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xaf, this.getTextAlignmentType(), "AcDbMLeader");
        writer.writeIntField(this.propertiesBySubclass, stream, 92, this.getLineType(), "AcDbMLeader");
        writer.writeBoolField(this.propertiesBySubclass, stream, 292, this.isTextFrame(), "AcDbMLeader");
        writer.writeStringField(this.propertiesBySubclass, stream, 344, this.getContentBlockName(), "AcDbMLeader");
        writer.writeIntField(this.propertiesBySubclass, stream, 93, this.getContentColor(), "AcDbMLeader");
        // The position is written as three separate doubles read straight from the current point
        // object, not through a tag.
        writer.writeDoubleField(this.propertiesBySubclass, stream, 10, this.position.getX(), "AcDbMLeader");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 20, this.position.getY(), "AcDbMLeader");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 30, this.position.getZ(), "AcDbMLeader");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 0x2b, this.getTextHeight(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xb0, this.getLeaderLineType(), "AcDbMLeader");
        writer.writeBoolField(this.propertiesBySubclass, stream, 0x125, this.isTextAlwaysLeft(), "AcDbMLeader");
        writer.writeIntField(this.propertiesBySubclass, stream, 94, this.getBlockConnectionType(), "AcDbMLeader");
        // Code 0x159 is 345, the blockContentText code; the leader line blocks follow straight
        // after it.
        writer.writeStringField(this.propertiesBySubclass, stream, 0x159, this.getBlockContentText(), "AcDbMLeader");
        // One group of tags per leader line
        Iterator<LeaderLine> iteratorCSharp = this.leaderLines.iterator();
        // The try/finally disposes the iterator even when a write inside the loop throws.
        try {
            while (iteratorCSharp.hasNext()) {
                // Lines are written in list order; a null element would throw at getHandle before
                // any of its four tags is written.
                LeaderLine leaderLine = iteratorCSharp.next();
                // Leader lines go through the named writers, which take the group code as text,
                // instead of the field writers, so they do not pass through this.propertiesBySubclass. Each line
                // yields codes 330, 177 (0xb1), 44 (0x2c) and 302 (0x12e), in that order. An empty
                // list writes nothing between code 345 and code 294.
                writer.writeNamedString(stream, IntFormatter.format(330, Culture.getCurrent()), leaderLine.getHandle());
                // Each pass formats its group codes again with the current culture before handing
                // them to the named writers.
                writer.writeNamedInt(stream, IntFormatter.format(0xb1, Culture.getCurrent()), leaderLine.getIndex());
                writer.writeNamedDouble(stream, IntFormatter.format(0x2c, Culture.getCurrent()), leaderLine.getLength());
                writer.writeNamedString(stream, IntFormatter.format(0x12e, Culture.getCurrent()), leaderLine.getText());
            }
        } finally {
            // Disposal runs only when the iterator implements Disposable; for any other iterator
            // the finally block does nothing.
            if (TypeChecks.isInstanceOf(iteratorCSharp, Disposable.class)) {
                ((Disposable) iteratorCSharp).dispose();
            }
        }

        // The closing tags use codes 0x126 (294), 0xb2 (178), 0xb3 (179), 0x2d (45) and then
        // 0x10f, 0x110 and 0x111 (271, 272 and 273), each matching the code the constructor gave
        // that tag.
        writer.writeBoolField(this.propertiesBySubclass, stream, 0x126, this.isEnableDoglegs(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xb2, this.getContentAlignment(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0xb3, this.getContentVerticalAlignment(), "AcDbMLeader");
        // Landing gap is written here, after the two content alignment shorts, even though its tag
        // was created alongside styleName in the constructor; constructor order has no effect on
        // the output order.
        writer.writeDoubleField(this.propertiesBySubclass, stream, 0x2d, this.getLandingGap(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0x10f, this.getBlockAttachment(), "AcDbMLeader");
        writer.writeShortField(this.propertiesBySubclass, stream, 0x110, this.getBlockAttachmentDirection(), "AcDbMLeader");
        // Block attachment type is the last multileader tag this method writes.
        writer.writeShortField(this.propertiesBySubclass, stream, 0x111, this.getBlockAttachmentType(), "AcDbMLeader");
        // Child entities (the reactors) follow every AcDbMLeader tag; writeDxf writes them.
    }
}
