/*
 * Holds the context data of a multileader entity as tag objects, each built by TagFactory from a
 * numeric code, plus Point3D fields built from three codes each. Final tags are exposed through
 * primitive getters and setters that change the value inside the tag. Every other field is exposed
 * as the live object and can be swapped out. The constructor assigns every field.
 * writeSubclassData then writes them in a fixed order between a "CONTEXT_DATA{" string under code
 * 300 and a "}" under code 301, with extendedData's own output nested near the end.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class MultiLeaderContextData extends CadEntity
{
    /**
     * Passes this with its exact static type, so the visitor's overload for this class is the one
     * picked.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Inline initializers run before the constructor body, so the seven tags created here already
     * exist when it starts. Each cast assumes TagFactory returns the matching tag type for the
     * code; if it does not, construction fails with a ClassCastException.
     */
    private final DoubleProperty scale = (DoubleProperty)TagFactory.create(40);
    private final DoubleProperty leaderScale = (DoubleProperty)TagFactory.create(41);
    /**
     * Final tag fields without an initializer must be assigned exactly once in the constructor.
     * All ten final tags have primitive accessors that change the value held by the tag, never the
     * tag object itself.
     */
    private final DoubleProperty contentWidth;
    private DoubleProperty leaderStyle = (DoubleProperty)TagFactory.create(42);
    private DoubleProperty arrowStyle = (DoubleProperty)TagFactory.create(43);
    private DoubleProperty headWidth;
    private DoubleProperty headHeight;
    private DoubleProperty landingStyle;
    private final DoubleProperty textHeight;
    private DoubleProperty textWidth;
    private final BoolTag visible;
    private StringTag leaderLineBlock;
    private StringTag contentBlock;
    private ShortTag arrowBlock;
    /**
     * Each Point3D field gets its X, Y and Z codes from Point3D.create in the constructor.
     * writeSubclassData uses those same codes for the named writes, for example 10, 20 and 30 for
     * this point.
     */
    private Point3D rootPoint;
    private IntTag textStyle = (IntTag)TagFactory.create(90);
    private BoolTag landingFlag;
    private BoolTag doglegFlag;
    private IntTag leaderStyleData = (IntTag)TagFactory.create(91);
    private ShortTag textAttachment;
    private IntTag landingStyleData = (IntTag)TagFactory.create(92);
    private ShortTag headBlock;
    private ShortTag leaderAttachment;
    private Point3D leaderLine;
    private Point3D firstLeaderLine;
    private Point3D thirdLeaderLine;
    /**
     * Written in the middle of writeSubclassData by its own writeSubclassData call, so it sits
     * inside the CONTEXT_DATA braces.
     */
    private ExtendedContextData extendedData;
    private final ShortTag textJustification;
    private BoolTag textAngleFlag;
    private final ShortTag textAlignment;
    private DoubleProperty landingWidth;
    private final ShortTag landingFlags;
    private final ShortTag cornerFlags;
    private DoubleProperty lineWeight;
    private BoolTag blockFlag;
    private BoolTag textFrameFlag;
    private BoolTag textBoxFlag;
    private Point3D secondLeader;
    private Point3D thirdLeader;
    private Point3D fourthLeader;
    private final BoolTag blockContentFlag;
    private StringTag blockContent;
    private Point3D linePoint;
    private Point3D linePoint2;
    private Point3D linePoint3;
    private DoubleProperty textFrameStyle;
    private IntTag contentStyle;
    /**
     * Every entry is written once, in list order; the list starts empty in the constructor.
     */
    private ObjectList<DoubleProperty> extraBlocks;
    private ShortTag textSegment;
    private ShortTag secondTextSegment;
    
    /**
     * Returns the live tag rather than a copy, so changing it changes what writeSubclassData
     * writes for this field.
     */
    public final ShortTag getSecondTextSegment() {
        return this.secondTextSegment;
    }
    
    /**
     * Replaces the tag object that writeSubclassData passes to writeProperty. Nothing here checks
     * the argument for null.
     */
    public final void setSecondTextSegment(final ShortTag secondTextSegment) {
        this.secondTextSegment = secondTextSegment;
    }
    
    public final ShortTag getTextSegment() {
        return this.textSegment;
    }
    
    public final void setTextSegment(final ShortTag textSegment) {
        this.textSegment = textSegment;
    }
    
    public final StringTag getBlockContent() {
        return this.blockContent;
    }
    
    public final void setBlockContent(final StringTag blockContent) {
        this.blockContent = blockContent;
    }
    
    /**
     * This point is written only when its X tag reports isOverridden, so setting only Y or Z
     * leaves all three coordinates unwritten.
     */
    public final Point3D getLinePoint() {
        return this.linePoint;
    }
    
    /**
     * The replacement point is not registered with an owner, matching the constructor, which
     * registers none of the three line points.
     */
    public final void setLinePoint(final Point3D linePoint) {
        this.linePoint = linePoint;
    }
    
    public final Point3D getLinePoint2() {
        return this.linePoint2;
    }
    
    public final void setLinePoint2(final Point3D linePoint2) {
        this.linePoint2 = linePoint2;
    }
    
    public final Point3D getLinePoint3() {
        return this.linePoint3;
    }
    
    public final void setLinePoint3(final Point3D linePoint3) {
        this.linePoint3 = linePoint3;
    }
    
    public final DoubleProperty getTextFrameStyle() {
        return this.textFrameStyle;
    }
    
    public final void setTextFrameStyle(final DoubleProperty textFrameStyle) {
        this.textFrameStyle = textFrameStyle;
    }
    
    public final IntTag getContentStyle() {
        return this.contentStyle;
    }
    
    public final void setContentStyle(final IntTag contentStyle) {
        this.contentStyle = contentStyle;
    }
    
    /**
     * The live list is returned, so entries added through it are written under code 47 on the next
     * writeSubclassData call.
     */
    public final ObjectList<DoubleProperty> getExtraBlocks() {
        return this.extraBlocks;
    }
    
    public final void setExtraBlocks(final ObjectList<DoubleProperty> extraBlocks) {
        this.extraBlocks = extraBlocks;
    }
    
    /**
     * Unboxes the tag's value, so a tag that holds no value makes this throw a
     * NullPointerException.
     */
    public final boolean getBlockContentFlag() {
        return this.blockContentFlag.getValue().booleanValue();
    }
    
    /**
     * Boxes the flag into the same final tag; writeSubclassData reads it back through the getter
     * and writes it under code 297.
     */
    public final void setBlockContentFlag(final boolean value) {
        this.blockContentFlag.setValue(Boolean.valueOf(value));
    }
    
    public final Point3D getFourthLeader() {
        return this.fourthLeader;
    }
    
    public final void setFourthLeader(final Point3D fourthLeader) {
        this.fourthLeader = fourthLeader;
    }
    
    public final Point3D getThirdLeader() {
        return this.thirdLeader;
    }
    
    public final void setThirdLeader(final Point3D thirdLeader) {
        this.thirdLeader = thirdLeader;
    }
    
    public final Point3D getSecondLeader() {
        return this.secondLeader;
    }
    
    public final void setSecondLeader(final Point3D secondLeader) {
        this.secondLeader = secondLeader;
    }
    
    /**
     * The tag is written by writeProperty between headHeight and landingWidth.
     */
    public final BoolTag getBlockFlag() {
        return this.blockFlag;
    }
    
    public final void setBlockFlag(final BoolTag blockFlag) {
        this.blockFlag = blockFlag;
    }
    
    public final BoolTag getTextFrameFlag() {
        return this.textFrameFlag;
    }
    
    public final void setTextFrameFlag(final BoolTag textFrameFlag) {
        this.textFrameFlag = textFrameFlag;
    }
    
    /**
     * Unlike the other flags, this tag is written through writeNamedValue with an explicit code
     * 296, the same code the constructor gave it.
     */
    public final BoolTag getTextBoxFlag() {
        return this.textBoxFlag;
    }
    
    public final void setTextBoxFlag(final BoolTag textBoxFlag) {
        this.textBoxFlag = textBoxFlag;
    }
    
    /**
     * The field is named lineWeight and holds the tag created with code 44; it is written right
     * after arrowStyle.
     */
    public final DoubleProperty getLeaderLineWeight() {
        return this.lineWeight;
    }
    
    public final void setLeaderLineWeight(final DoubleProperty lineWeight) {
        this.lineWeight = lineWeight;
    }
    
    /**
     * Reads the final tag created with code 177; writeSubclassData writes the unboxed short under
     * that same code.
     */
    public final short getCornerFlags() {
        return this.cornerFlags.getValue().shortValue();
    }
    
    /**
     * Changes the value inside the existing tag, so the field itself never needs replacing.
     */
    public final void setCornerFlags(final short value) {
        this.cornerFlags.setValue(Short.valueOf(value));
    }
    
    public final short getLandingFlags() {
        return this.landingFlags.getValue().shortValue();
    }
    
    public final void setLandingFlags(final short value) {
        this.landingFlags.setValue(Short.valueOf(value));
    }
    
    /**
     * The value is written through writeBoolean under code 290, right before leaderLineBlock.
     */
    public final boolean getVisible() {
        return this.visible.getValue().booleanValue();
    }
    
    public final void setVisible(final boolean value) {
        this.visible.setValue(Boolean.valueOf(value));
    }
    
    public final ShortTag getLeaderAttachment() {
        return this.leaderAttachment;
    }
    
    public final void setLeaderAttachment(final ShortTag leaderAttachment) {
        this.leaderAttachment = leaderAttachment;
    }
    
    public final ShortTag getTextAttachment() {
        return this.textAttachment;
    }
    
    public final void setTextAttachment(final ShortTag textAttachment) {
        this.textAttachment = textAttachment;
    }
    
    public final BoolTag getLandingFlag() {
        return this.landingFlag;
    }
    
    public final void setLandingFlag(final BoolTag landingFlag) {
        this.landingFlag = landingFlag;
    }
    
    public final BoolTag getDoglegFlag() {
        return this.doglegFlag;
    }
    
    public final void setDoglegFlag(final BoolTag doglegFlag) {
        this.doglegFlag = doglegFlag;
    }
    
    public final StringTag getLeaderLineBlock() {
        return this.leaderLineBlock;
    }
    
    public final void setLeaderLineBlock(final StringTag leaderLineBlock) {
        this.leaderLineBlock = leaderLineBlock;
    }
    
    public final ShortTag getArrowBlock() {
        return this.arrowBlock;
    }
    
    public final void setArrowBlock(final ShortTag arrowBlock) {
        this.arrowBlock = arrowBlock;
    }
    
    public final StringTag getContentBlock() {
        return this.contentBlock;
    }
    
    public final void setContentBlock(final StringTag contentBlock) {
        this.contentBlock = contentBlock;
    }
    
    public final DoubleProperty getArrowStyle() {
        return this.arrowStyle;
    }
    
    public final void setArrowStyle(final DoubleProperty arrowStyle) {
        this.arrowStyle = arrowStyle;
    }
    
    public final DoubleProperty getHeadHeight() {
        return this.headHeight;
    }
    
    public final void setHeadHeight(final DoubleProperty headHeight) {
        this.headHeight = headHeight;
    }
    
    public final DoubleProperty getLandingWidth() {
        return this.landingWidth;
    }
    
    public final void setLandingWidth(final DoubleProperty landingWidth) {
        this.landingWidth = landingWidth;
    }
    
    public final DoubleProperty getTextWidth() {
        return this.textWidth;
    }
    
    public final void setTextWidth(final DoubleProperty textWidth) {
        this.textWidth = textWidth;
    }
    
    public final IntTag getLandingStyleData() {
        return this.landingStyleData;
    }
    
    public final void setLandingStyleData(final IntTag landingStyleData) {
        this.landingStyleData = landingStyleData;
    }
    
    /**
     * Unboxes the tag created with code 145; for example, setTextHeight(2.5) makes
     * writeSubclassData write 2.5 under "145".
     */
    public final double getTextHeight() {
        return this.textHeight.getValue().doubleValue();
    }
    
    public final void setTextHeight(final double value) {
        this.textHeight.setValue(Double.valueOf(value));
    }
    
    public final BoolTag getTextAngleFlag() {
        return this.textAngleFlag;
    }
    
    public final void setTextAngleFlag(final BoolTag textAngleFlag) {
        this.textAngleFlag = textAngleFlag;
    }
    
    public final DoubleProperty getHeadWidth() {
        return this.headWidth;
    }
    
    public final void setHeadWidth(final DoubleProperty headWidth) {
        this.headWidth = headWidth;
    }
    
    public final DoubleProperty getLandingStyle() {
        return this.landingStyle;
    }
    
    public final void setLandingStyle(final DoubleProperty landingStyle) {
        this.landingStyle = landingStyle;
    }
    
    /**
     * Written right after the opening CONTEXT_DATA string, through this getter under code 40.
     */
    public final double getScale() {
        return this.scale.getValue().doubleValue();
    }
    
    public final void setScale(final double value) {
        this.scale.setValue(Double.valueOf(value));
    }
    
    public final DoubleProperty getLeaderStyle() {
        return this.leaderStyle;
    }
    
    public final void setLeaderStyle(final DoubleProperty leaderStyle) {
        this.leaderStyle = leaderStyle;
    }
    
    public final double getLeaderScale() {
        return this.leaderScale.getValue().doubleValue();
    }
    
    public final void setLeaderScale(final double value) {
        this.leaderScale.setValue(Double.valueOf(value));
    }
    
    public final double getContentWidth() {
        return this.contentWidth.getValue().doubleValue();
    }
    
    public final void setContentWidth(final double value) {
        this.contentWidth.setValue(Double.valueOf(value));
    }
    
    /**
     * The constructor registers this point with "MLEADERCONTEXTDATA" and this object. A point
     * passed to the setter is stored as is and not registered here.
     */
    public final Point3D getRootPoint() {
        return this.rootPoint;
    }
    
    public final void setRootPoint(final Point3D rootPoint) {
        this.rootPoint = rootPoint;
    }
    
    /**
     * Written through its three tags by writeProperty, not through getX, getY and getZ like
     * rootPoint.
     */
    public final Point3D getFirstLeaderLine() {
        return this.firstLeaderLine;
    }
    
    public final void setFirstLeaderLine(final Point3D firstLeaderLine) {
        this.firstLeaderLine = firstLeaderLine;
    }
    
    public final Point3D getLeaderLine() {
        return this.leaderLine;
    }
    
    public final void setLeaderLine(final Point3D leaderLine) {
        this.leaderLine = leaderLine;
    }
    
    public final Point3D getThirdLeaderLine() {
        return this.thirdLeaderLine;
    }
    
    public final void setThirdLeaderLine(final Point3D thirdLeaderLine) {
        this.thirdLeaderLine = thirdLeaderLine;
    }
    
    /**
     * writeSubclassData calls writeSubclassData on whatever object is stored here, so storing null
     * makes the write throw.
     */
    public final ExtendedContextData getExtendedData() {
        return this.extendedData;
    }
    
    public final void setExtendedData(final ExtendedContextData extendedData) {
        this.extendedData = extendedData;
    }
    
    public final IntTag getTextStyle() {
        return this.textStyle;
    }
    
    public final void setTextStyle(final IntTag textStyle) {
        this.textStyle = textStyle;
    }
    
    public final IntTag getLeaderStyleData() {
        return this.leaderStyleData;
    }
    
    public final void setLeaderStyleData(final IntTag leaderStyleData) {
        this.leaderStyleData = leaderStyleData;
    }
    
    public final ShortTag getHeadBlock() {
        return this.headBlock;
    }
    
    public final void setHeadBlock(final ShortTag headBlock) {
        this.headBlock = headBlock;
    }
    
    /**
     * Written as an unboxed short under code 174, just before textAlignment.
     */
    public final short getTextJustification() {
        return this.textJustification.getValue().shortValue();
    }
    
    public final void setTextJustification(final short value) {
        this.textJustification.setValue(Short.valueOf(value));
    }
    
    public final short getTextAlignment() {
        return this.textAlignment.getValue().shortValue();
    }
    
    public final void setTextAlignment(final short value) {
        this.textAlignment.setValue(Short.valueOf(value));
    }
    
    /**
     * Assigns every field that has no initializer. The order matters only because final fields
     * must be assigned exactly once before the constructor ends.
     */
    public MultiLeaderContextData() {
        // Codes 140 to 145 go to six double tags in a row. writeSubclassData reuses 140 and 145 as
        // names for contentWidth and textHeight.
        this.contentWidth = (DoubleProperty)TagFactory.create(140);
        this.textWidth = (DoubleProperty)TagFactory.create(141);
        this.headWidth = (DoubleProperty)TagFactory.create(142);
        this.headHeight = (DoubleProperty)TagFactory.create(143);
        this.landingWidth = (DoubleProperty)TagFactory.create(144);
        this.textHeight = (DoubleProperty)TagFactory.create(145);
        this.landingStyle = (DoubleProperty)TagFactory.create(45);
        // Codes 290 to 296 go to the seven boolean tags, in the same order in which
        // writeSubclassData later meets most of them.
        this.visible = (BoolTag)TagFactory.create(290);
        this.landingFlag = (BoolTag)TagFactory.create(291);
        this.doglegFlag = (BoolTag)TagFactory.create(292);
        this.textAngleFlag = (BoolTag)TagFactory.create(293);
        this.blockFlag = (BoolTag)TagFactory.create(294);
        this.textFrameFlag = (BoolTag)TagFactory.create(295);
        this.textBoxFlag = (BoolTag)TagFactory.create(296);
        // Code 341 goes to the block content string, while code 340 goes to contentBlock further
        // down.
        this.blockContent = (StringTag)TagFactory.create(341);
        this.linePoint = new Point3D();
        // The object from the line above is replaced at once; only the point from create, built
        // with codes 14, 24 and 34, stays in the field.
        this.linePoint = Point3D.create(14, 24, 34);
        this.linePoint2 = new Point3D();
        this.linePoint2 = Point3D.create(15, 25, 35);
        this.linePoint3 = new Point3D();
        this.linePoint3 = Point3D.create(16, 26, 36);
        this.textFrameStyle = (DoubleProperty)TagFactory.create(46);
        this.contentStyle = (IntTag)TagFactory.create(93);
        // Starts empty, so a fresh object writes no code 47 entries.
        this.extraBlocks = new ObjectList<DoubleProperty>();
        this.blockContentFlag = (BoolTag)TagFactory.create(297);
        this.leaderLineBlock = (StringTag)TagFactory.create(304);
        this.contentBlock = (StringTag)TagFactory.create(340);
        // Codes 170 to 177 go to eight short tags. The last four are written by writeSubclassData
        // through their primitive getters under the same codes.
        this.arrowBlock = (ShortTag)TagFactory.create(170);
        this.headBlock = (ShortTag)TagFactory.create(171);
        this.leaderAttachment = (ShortTag)TagFactory.create(172);
        this.textAttachment = (ShortTag)TagFactory.create(173);
        this.textJustification = (ShortTag)TagFactory.create(174);
        this.textAlignment = (ShortTag)TagFactory.create(175);
        this.landingFlags = (ShortTag)TagFactory.create(176);
        this.cornerFlags = (ShortTag)TagFactory.create(177);
        this.lineWeight = (DoubleProperty)TagFactory.create(44);
        this.firstLeaderLine = new Point3D();
        this.firstLeaderLine = Point3D.create(11, 21, 31);
        // Only the seven points from firstLeaderLine to fourthLeader are registered with
        // "MLEADERCONTEXTDATA" and this object; rootPoint is the second of them.
        this.firstLeaderLine.register("MLEADERCONTEXTDATA", this);
        this.rootPoint = new Point3D();
        this.rootPoint = Point3D.create(10, 20, 30);
        this.rootPoint.register("MLEADERCONTEXTDATA", this);
        this.leaderLine = new Point3D();
        this.leaderLine = Point3D.create(12, 22, 32);
        this.leaderLine.register("MLEADERCONTEXTDATA", this);
        this.thirdLeaderLine = new Point3D();
        this.thirdLeaderLine = Point3D.create(13, 23, 33);
        this.thirdLeaderLine.register("MLEADERCONTEXTDATA", this);
        this.secondLeader = new Point3D();
        // The three extra leader points use codes 110 to 132. writeSubclassData writes them
        // unconditionally, after the code 47 entries.
        this.secondLeader = Point3D.create(110, 120, 130);
        this.secondLeader.register("MLEADERCONTEXTDATA", this);
        this.thirdLeader = new Point3D();
        this.thirdLeader = Point3D.create(111, 121, 131);
        this.thirdLeader.register("MLEADERCONTEXTDATA", this);
        this.fourthLeader = new Point3D();
        this.fourthLeader = Point3D.create(112, 122, 132);
        this.fourthLeader.register("MLEADERCONTEXTDATA", this);
        // Codes 272 and 273 give the two text segment tags that are written last, just before the
        // closing brace.
        this.textSegment = (ShortTag)TagFactory.create(272);
        this.secondTextSegment = (ShortTag)TagFactory.create(273);
        // A fresh ExtendedContextData, so writeSubclassData always has an object to delegate to
        // unless the setter replaced it.
        this.extendedData = new ExtendedContextData();
    }
    
    /**
     * Writes fields in one of two ways. Named writes take a code formatted with the invariant
     * culture and a plain value. writeProperty writes a tag object, which holds the code it was
     * created with. The sequence of calls is the order of the output, so reordering them changes
     * the written data.
     */
    @Override
    public void writeSubclassData(final DwgObjectWriter writer, final OffsetStream stream) {
        // Opens the block with the string "CONTEXT_DATA{" under code 300; the matching "}" under
        // code 301 is written last.
        writer.writeNamedString(stream, IntFormatter.format(300, Culture.getInvariant()), "CONTEXT_DATA{");
        // Goes through the getter, so the scale tag's value is unboxed here and a missing value
        // throws before anything else is written.
        writer.writeNamedDouble(stream, IntFormatter.format(40, Culture.getInvariant()), this.getScale());
        // rootPoint is written from its coordinate values with explicit codes 10, 20 and 30, not
        // through its tags.
        writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getInvariant()), this.rootPoint.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getInvariant()), this.rootPoint.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getInvariant()), this.rootPoint.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(41, Culture.getInvariant()), this.getLeaderScale());
        writer.writeNamedDouble(stream, IntFormatter.format(140, Culture.getInvariant()), this.getContentWidth());
        writer.writeNamedDouble(stream, IntFormatter.format(145, Culture.getInvariant()), this.getTextHeight());
        // The four short tags with codes 174 to 177 go out as unboxed shorts through
        // writeNamedShort.
        writer.writeNamedShort(stream, IntFormatter.format(174, Culture.getInvariant()), this.getTextJustification());
        writer.writeNamedShort(stream, IntFormatter.format(175, Culture.getInvariant()), this.getTextAlignment());
        writer.writeNamedShort(stream, IntFormatter.format(176, Culture.getInvariant()), this.getLandingFlags());
        writer.writeNamedShort(stream, IntFormatter.format(177, Culture.getInvariant()), this.getCornerFlags());
        writer.writeBoolean(stream, IntFormatter.format(290, Culture.getInvariant()), this.getVisible());
        // From here on, most fields are written as tag objects, so any field replaced through a
        // setter is written as the new object.
        writer.writeProperty(stream, this.leaderLineBlock);
        // firstLeaderLine, leaderLine and thirdLeaderLine are each written as their X, Y and Z
        // tags in turn.
        writer.writeProperty(stream, this.firstLeaderLine.getXTag());
        writer.writeProperty(stream, this.firstLeaderLine.getYTag());
        writer.writeProperty(stream, this.firstLeaderLine.getZTag());
        writer.writeProperty(stream, this.contentBlock);
        writer.writeProperty(stream, this.leaderLine.getXTag());
        writer.writeProperty(stream, this.leaderLine.getYTag());
        writer.writeProperty(stream, this.leaderLine.getZTag());
        writer.writeProperty(stream, this.thirdLeaderLine.getXTag());
        writer.writeProperty(stream, this.thirdLeaderLine.getYTag());
        writer.writeProperty(stream, this.thirdLeaderLine.getZTag());
        writer.writeProperty(stream, this.leaderStyle);
        writer.writeProperty(stream, this.arrowStyle);
        writer.writeProperty(stream, this.lineWeight);
        writer.writeProperty(stream, this.landingStyle);
        writer.writeProperty(stream, this.arrowBlock);
        writer.writeProperty(stream, this.textStyle);
        writer.writeProperty(stream, this.headBlock);
        writer.writeProperty(stream, this.leaderAttachment);
        writer.writeProperty(stream, this.leaderStyleData);
        writer.writeProperty(stream, this.textWidth);
        writer.writeProperty(stream, this.landingStyleData);
        writer.writeProperty(stream, this.landingFlag);
        writer.writeProperty(stream, this.doglegFlag);
        writer.writeProperty(stream, this.textAttachment);
        writer.writeProperty(stream, this.textAngleFlag);
        writer.writeProperty(stream, this.headWidth);
        writer.writeProperty(stream, this.headHeight);
        writer.writeProperty(stream, this.blockFlag);
        writer.writeProperty(stream, this.landingWidth);
        writer.writeProperty(stream, this.textFrameFlag);
        // The tag object itself is passed as the value, under code 296, the code it was created
        // with.
        writer.writeNamedValue(stream, IntFormatter.format(296, Culture.getInvariant()), this.getTextBoxFlag());
        writer.writeProperty(stream, this.blockContent);
        // Only the X tag is checked; if it is not overridden, X, Y and Z of this point are all
        // skipped. The same rule holds for linePoint2 and linePoint3 below.
        if (this.linePoint.getXTag().isOverridden()) {
            writer.writeNamedDouble(stream, IntFormatter.format(14, Culture.getInvariant()), this.linePoint.getX());
            writer.writeNamedDouble(stream, IntFormatter.format(24, Culture.getInvariant()), this.linePoint.getY());
            writer.writeNamedDouble(stream, IntFormatter.format(34, Culture.getInvariant()), this.linePoint.getZ());
        }
        if (this.linePoint2.getXTag().isOverridden()) {
            writer.writeNamedDouble(stream, IntFormatter.format(15, Culture.getInvariant()), this.linePoint2.getX());
            writer.writeNamedDouble(stream, IntFormatter.format(25, Culture.getInvariant()), this.linePoint2.getY());
            writer.writeNamedDouble(stream, IntFormatter.format(35, Culture.getInvariant()), this.linePoint2.getZ());
        }
        if (this.linePoint3.getXTag().isOverridden()) {
            writer.writeNamedDouble(stream, IntFormatter.format(16, Culture.getInvariant()), this.linePoint3.getX());
            writer.writeNamedDouble(stream, IntFormatter.format(26, Culture.getInvariant()), this.linePoint3.getY());
            writer.writeNamedDouble(stream, IntFormatter.format(36, Culture.getInvariant()), this.linePoint3.getZ());
        }
        // Written after the three optional points, so those points sit between blockContent and
        // textFrameStyle when present.
        writer.writeProperty(stream, this.textFrameStyle);
        writer.writeProperty(stream, this.contentStyle);
        // Every entry goes out under group code 47 through writeNamedValue. An empty list
        // writes nothing, and a null list throws here.
        final Iterator iterator = this.extraBlocks.iterator();
        try {
            while (iterator.hasNext()) {
                final DoubleProperty prop = (DoubleProperty)iterator.next();
                writer.writeNamedValue(stream, IntFormatter.format(47, Culture.getInvariant()), prop);
            }
        } finally {
            // Release the iterator if it holds resources
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        // The three extra leader points are written from coordinate values with explicit codes and
        // no override check.
        writer.writeNamedDouble(stream, IntFormatter.format(110, Culture.getInvariant()), this.secondLeader.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(120, Culture.getInvariant()), this.secondLeader.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(130, Culture.getInvariant()), this.secondLeader.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(111, Culture.getInvariant()), this.thirdLeader.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(121, Culture.getInvariant()), this.thirdLeader.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(131, Culture.getInvariant()), this.thirdLeader.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(112, Culture.getInvariant()), this.fourthLeader.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(122, Culture.getInvariant()), this.fourthLeader.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(132, Culture.getInvariant()), this.fourthLeader.getZ());
        // The flag is unboxed from its final tag and written under code 297 through writeBoolean.
        writer.writeBoolean(stream, IntFormatter.format(297, Culture.getInvariant()), this.getBlockContentFlag());
        // The nested object writes its own data into the same stream, inside the CONTEXT_DATA
        // braces.
        this.extendedData.writeSubclassData(writer, stream);
        // The two text segment tags follow the nested data, keeping them after it in the output.
        writer.writeProperty(stream, this.textSegment);
        writer.writeProperty(stream, this.secondTextSegment);
        // Closes the block opened with "CONTEXT_DATA{" under code 300; every call returns to this
        // point unless an earlier write throws.
        writer.writeNamedString(stream, IntFormatter.format(301, Culture.getInvariant()), "}");
    }
}
