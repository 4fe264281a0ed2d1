/*
 * Models a multileader style object as 44 typed tags and writes them out. The constructor sets the
 * entity type and builds each tag with TagFactory from a group code, this object and the subclass
 * name. The getter and setter pairs hand out or replace those tag references. writeSubclassData
 * lets the base class write its common entity data, then writes the subclass marker, then passes
 * every tag to the DwgObjectWriter in declaration order, and ends with the extension data.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * Builds on CadEntity, whose writeEntity and getExtensionData supply the data written before and
 * after this style's own tags.
 */
public class MLeaderStyle extends CadEntity {
    /**
     * ShortTag fields get codes 170 to 178 and 271 to 273 in the constructor. Each field's Java
     * type must match what TagFactory returns for its code, because the constructor casts the
     * result.
     */
    private ShortTag contentType;

    private ShortTag leaderOrder;

    private ShortTag lineOrder;

    /**
     * IntTag fields get codes 90 to 94 in the constructor.
     */
    private IntTag flags;

    /**
     * DoubleProperty fields get codes 40 to 47, 49 and 140 to 143 in the constructor.
     */
    private DoubleProperty landingGap;

    private DoubleProperty doglegLength;

    private ShortTag textAttachment;

    private IntTag blockConnection;

    /**
     * StringTag fields get codes 3, 300 and 340 to 343 in the constructor.
     */
    private StringTag textStyle;

    private IntTag lineWeight3;

    /**
     * BoolTag fields get codes 290 to 297 in the constructor.
     */
    private BoolTag doglegFlag;

    private DoubleProperty breakGap;

    private BoolTag landingFlag;

    private DoubleProperty arrowheadSize;

    private StringTag arrowhead;

    private StringTag blockScale;

    private DoubleProperty blockRotation;

    private StringTag blockContentId;

    private StringTag blockColor;

    private ShortTag textColor;

    private ShortTag textHeight;

    private ShortTag textAngle;

    private ShortTag textLeftAttachment;

    private IntTag textRightAttachment;

    private DoubleProperty textTopAttachment;

    private BoolTag textBottomAttachment;

    private BoolTag textAlignment;

    private DoubleProperty textLineSpacing;

    private StringTag textLineSpacingStyle;

    private IntTag textWidthMargin;

    private DoubleProperty textBoundaryType;

    private DoubleProperty extendLeader;

    private DoubleProperty extendLeaderLength;

    private BoolTag scale;

    private DoubleProperty overallScale;

    private BoolTag maxLeaderSegments;

    private ShortTag firstSegmentAngle;

    private DoubleProperty secondSegmentAngle;

    private BoolTag leaderTextFrame;

    private BoolTag enableFrame;

    private DoubleProperty frameColor;

    private ShortTag frameRoundness;

    private ShortTag frameStyle;

    private ShortTag frameScale;


    /**
     * A new instance is fully populated: no field is left unassigned once the constructor returns.
     */
    public MLeaderStyle() {
        // Fixed entity type code for this class, set before any tag is built.
        setEntityType(24);

        // each tag is created with its group code under the AcDbMLeaderStyle subclass
        contentType = (ShortTag) TagFactory.create(170, this, "AcDbMLeaderStyle");
        leaderOrder = (ShortTag) TagFactory.create(171, this, "AcDbMLeaderStyle");
        lineOrder = (ShortTag) TagFactory.create(172, this, "AcDbMLeaderStyle");
        // Codes are not created in numeric order: 170 to 172 come before 90 and 40.
        // writeSubclassData uses the same sequence, so the output follows this order rather than
        // sorted codes.
        flags = (IntTag) TagFactory.create(90, this, "AcDbMLeaderStyle");
        landingGap = (DoubleProperty) TagFactory.create(40, this, "AcDbMLeaderStyle");
        doglegLength = (DoubleProperty) TagFactory.create(41, this, "AcDbMLeaderStyle");
        textAttachment = (ShortTag) TagFactory.create(173, this, "AcDbMLeaderStyle");
        blockConnection = (IntTag) TagFactory.create(91, this, "AcDbMLeaderStyle");
        textStyle = (StringTag) TagFactory.create(340, this, "AcDbMLeaderStyle");
        lineWeight3 = (IntTag) TagFactory.create(92, this, "AcDbMLeaderStyle");
        doglegFlag = (BoolTag) TagFactory.create(290, this, "AcDbMLeaderStyle");
        breakGap = (DoubleProperty) TagFactory.create(42, this, "AcDbMLeaderStyle");
        landingFlag = (BoolTag) TagFactory.create(291, this, "AcDbMLeaderStyle");
        arrowheadSize = (DoubleProperty) TagFactory.create(43, this, "AcDbMLeaderStyle");
        // Code 3 sits between 43 and 341 in the sequence. Moving it here or in writeSubclassData
        // would change where it appears in the output.
        arrowhead = (StringTag) TagFactory.create(3, this, "AcDbMLeaderStyle");
        blockScale = (StringTag) TagFactory.create(341, this, "AcDbMLeaderStyle");
        blockRotation = (DoubleProperty) TagFactory.create(44, this, "AcDbMLeaderStyle");
        blockContentId = (StringTag) TagFactory.create(300, this, "AcDbMLeaderStyle");
        blockColor = (StringTag) TagFactory.create(342, this, "AcDbMLeaderStyle");
        textColor = (ShortTag) TagFactory.create(174, this, "AcDbMLeaderStyle");
        textHeight = (ShortTag) TagFactory.create(175, this, "AcDbMLeaderStyle");
        textAngle = (ShortTag) TagFactory.create(176, this, "AcDbMLeaderStyle");
        textLeftAttachment = (ShortTag) TagFactory.create(178, this, "AcDbMLeaderStyle");
        textRightAttachment = (IntTag) TagFactory.create(93, this, "AcDbMLeaderStyle");
        textTopAttachment = (DoubleProperty) TagFactory.create(45, this, "AcDbMLeaderStyle");
        textBottomAttachment = (BoolTag) TagFactory.create(292, this, "AcDbMLeaderStyle");
        textAlignment = (BoolTag) TagFactory.create(297, this, "AcDbMLeaderStyle");
        textLineSpacing = (DoubleProperty) TagFactory.create(46, this, "AcDbMLeaderStyle");
        textLineSpacingStyle = (StringTag) TagFactory.create(343, this, "AcDbMLeaderStyle");
        textWidthMargin = (IntTag) TagFactory.create(94, this, "AcDbMLeaderStyle");
        textBoundaryType = (DoubleProperty) TagFactory.create(47, this, "AcDbMLeaderStyle");
        extendLeader = (DoubleProperty) TagFactory.create(49, this, "AcDbMLeaderStyle");
        extendLeaderLength = (DoubleProperty) TagFactory.create(140, this, "AcDbMLeaderStyle");
        scale = (BoolTag) TagFactory.create(293, this, "AcDbMLeaderStyle");
        overallScale = (DoubleProperty) TagFactory.create(141, this, "AcDbMLeaderStyle");
        maxLeaderSegments = (BoolTag) TagFactory.create(294, this, "AcDbMLeaderStyle");
        firstSegmentAngle = (ShortTag) TagFactory.create(177, this, "AcDbMLeaderStyle");
        secondSegmentAngle = (DoubleProperty) TagFactory.create(142, this, "AcDbMLeaderStyle");
        leaderTextFrame = (BoolTag) TagFactory.create(295, this, "AcDbMLeaderStyle");
        enableFrame = (BoolTag) TagFactory.create(296, this, "AcDbMLeaderStyle");
        frameColor = (DoubleProperty) TagFactory.create(143, this, "AcDbMLeaderStyle");
        frameRoundness = (ShortTag) TagFactory.create(271, this, "AcDbMLeaderStyle");
        frameStyle = (ShortTag) TagFactory.create(272, this, "AcDbMLeaderStyle");
        // Last of the 44 tag creations, one per field. A new field needs a matching line here and
        // a matching writeProperty call in writeSubclassData, or it would be null or never
        // written.
        frameScale = (ShortTag) TagFactory.create(273, this, "AcDbMLeaderStyle");
    }

    /**
     * The returned tag is the same object that writeSubclassData later writes. Any change made to
     * it through this reference shows up in the output.
     */
    public final ShortTag getContentType() {
        return contentType;
    }

    /**
     * Setters store the given reference without checking its type code or null. The stored tag is
     * written in place of the one the constructor built.
     */
    public final void setContentType(ShortTag value) {
        contentType = value;
    }

    public final ShortTag getLeaderOrder() {
        return leaderOrder;
    }

    public final void setLeaderOrder(ShortTag value) {
        leaderOrder = value;
    }

    public final ShortTag getLineOrder() {
        return lineOrder;
    }

    public final void setLineOrder(ShortTag value) {
        lineOrder = value;
    }

    public final IntTag getFlags() {
        return flags;
    }

    public final void setFlags(IntTag value) {
        flags = value;
    }

    public final DoubleProperty getLandingGap() {
        return landingGap;
    }

    public final void setLandingGap(DoubleProperty value) {
        landingGap = value;
    }

    public final DoubleProperty getDoglegLength() {
        return doglegLength;
    }

    public final void setDoglegLength(DoubleProperty value) {
        doglegLength = value;
    }

    public final ShortTag getTextAttachment() {
        return textAttachment;
    }

    public final void setTextAttachment(ShortTag value) {
        textAttachment = value;
    }

    public final IntTag getBlockConnection() {
        return blockConnection;
    }

    public final void setBlockConnection(IntTag value) {
        blockConnection = value;
    }

    public final StringTag getTextStyle() {
        return textStyle;
    }

    public final void setTextStyle(StringTag value) {
        textStyle = value;
    }

    /**
     * Reads the lineWeight3 field, code 92, which the setter below also writes.
     */
    public final IntTag getLineWeight3() {
        return lineWeight3;
    }

    /**
     * This setter is named setLineWeight while its getter is getLineWeight3. Both act on the same
     * lineWeight3 field.
     */
    public final void setLineWeight(IntTag value) {
        lineWeight3 = value;
    }

    public final BoolTag getDoglegFlag() {
        return doglegFlag;
    }

    public final void setDoglegFlag(BoolTag value) {
        doglegFlag = value;
    }

    public final DoubleProperty getBreakGap() {
        return breakGap;
    }

    public final void setBreakGap(DoubleProperty value) {
        breakGap = value;
    }

    public final BoolTag getLandingFlag() {
        return landingFlag;
    }

    public final void setLandingFlag(BoolTag value) {
        landingFlag = value;
    }

    public final DoubleProperty getArrowheadSize() {
        return arrowheadSize;
    }

    public final void setArrowheadSize(DoubleProperty value) {
        arrowheadSize = value;
    }

    public final StringTag getArrowhead() {
        return arrowhead;
    }

    public final void setArrowhead(StringTag value) {
        arrowhead = value;
    }

    /**
     * blockScale is a StringTag with code 341 and is written as that tag, whatever its name
     * suggests.
     */
    public final StringTag getBlockScale() {
        return blockScale;
    }

    public final void setBlockScale(StringTag value) {
        blockScale = value;
    }

    public final DoubleProperty getBlockRotation() {
        return blockRotation;
    }

    public final void setBlockRotation(DoubleProperty value) {
        blockRotation = value;
    }

    public final StringTag getBlockContentId() {
        return blockContentId;
    }

    public final void setBlockContentId(StringTag value) {
        blockContentId = value;
    }

    public final StringTag getBlockColor() {
        return blockColor;
    }

    public final void setBlockColor(StringTag value) {
        blockColor = value;
    }

    public final ShortTag getTextColor() {
        return textColor;
    }

    public final void setTextColor(ShortTag value) {
        textColor = value;
    }

    public final ShortTag getTextHeight() {
        return textHeight;
    }

    public final void setTextHeight(ShortTag value) {
        textHeight = value;
    }

    public final ShortTag getTextAngle() {
        return textAngle;
    }

    public final void setTextAngle(ShortTag value) {
        textAngle = value;
    }

    public final ShortTag getTextLeftAttachment() {
        return textLeftAttachment;
    }

    public final void setTextLeftAttachment(ShortTag value) {
        textLeftAttachment = value;
    }

    public final IntTag getTextRightAttachment() {
        return textRightAttachment;
    }

    public final void setTextRightAttachment(IntTag value) {
        textRightAttachment = value;
    }

    public final DoubleProperty getTextTopAttachment() {
        return textTopAttachment;
    }

    public final void setTextTopAttachment(DoubleProperty value) {
        textTopAttachment = value;
    }

    public final BoolTag getTextBottomAttachment() {
        return textBottomAttachment;
    }

    public final void setTextBottomAttachment(BoolTag value) {
        textBottomAttachment = value;
    }

    public final BoolTag getTextAlignment() {
        return textAlignment;
    }

    public final void setTextAlignment(BoolTag value) {
        textAlignment = value;
    }

    public final DoubleProperty getTextLineSpacing() {
        return textLineSpacing;
    }

    public final void setTextLineSpacing(DoubleProperty value) {
        textLineSpacing = value;
    }

    public final StringTag getTextLineSpacingStyle() {
        return textLineSpacingStyle;
    }

    public final void setTextLineSpacingStyle(StringTag value) {
        textLineSpacingStyle = value;
    }

    public final IntTag getTextWidthMargin() {
        return textWidthMargin;
    }

    public final void setTextWidthMargin(IntTag value) {
        textWidthMargin = value;
    }

    /**
     * textBoundaryType is a DoubleProperty with code 47. Replacing it through the setter with
     * another tag type is not possible, because the parameter is typed.
     */
    public final DoubleProperty getTextBoundaryType() {
        return textBoundaryType;
    }

    public final void setTextBoundaryType(DoubleProperty value) {
        textBoundaryType = value;
    }

    public final DoubleProperty getExtendLeader() {
        return extendLeader;
    }

    public final void setExtendLeader(DoubleProperty value) {
        extendLeader = value;
    }

    public final DoubleProperty getExtendLeaderLength() {
        return extendLeaderLength;
    }

    public final void setExtendLeaderLength(DoubleProperty value) {
        extendLeaderLength = value;
    }

    public final BoolTag getScale() {
        return scale;
    }

    public final void setScale(BoolTag value) {
        scale = value;
    }

    public final DoubleProperty getOverallScale() {
        return overallScale;
    }

    public final void setOverallScale(DoubleProperty value) {
        overallScale = value;
    }

    /**
     * maxLeaderSegments is a BoolTag with code 294, created between the tags for codes 141 and
     * 177.
     */
    public final BoolTag getMaxLeaderSegments() {
        return maxLeaderSegments;
    }

    public final void setMaxLeaderSegments(BoolTag value) {
        maxLeaderSegments = value;
    }

    public final ShortTag getFirstSegmentAngle() {
        return firstSegmentAngle;
    }

    public final void setFirstSegmentAngle(ShortTag value) {
        firstSegmentAngle = value;
    }

    public final DoubleProperty getSecondSegmentAngle() {
        return secondSegmentAngle;
    }

    public final void setSecondSegmentAngle(DoubleProperty value) {
        secondSegmentAngle = value;
    }

    public final BoolTag getLeaderTextFrame() {
        return leaderTextFrame;
    }

    public final void setLeaderTextFrame(BoolTag value) {
        leaderTextFrame = value;
    }

    public final BoolTag getEnableFrame() {
        return enableFrame;
    }

    public final void setEnableFrame(BoolTag value) {
        enableFrame = value;
    }

    /**
     * frameColor is a DoubleProperty with code 143, the last of the 140 to 143 group.
     */
    public final DoubleProperty getFrameColor() {
        return frameColor;
    }

    public final void setFrameColor(DoubleProperty value) {
        frameColor = value;
    }

    public final ShortTag getFrameRoundness() {
        return frameRoundness;
    }

    public final void setFrameRoundness(ShortTag value) {
        frameRoundness = value;
    }

    public final ShortTag getFrameStyle() {
        return frameStyle;
    }

    public final void setFrameStyle(ShortTag value) {
        frameStyle = value;
    }

    public final ShortTag getFrameScale() {
        return frameScale;
    }

    public final void setFrameScale(ShortTag value) {
        frameScale = value;
    }

    /**
     * Writes in a fixed order: common entity data, the subclass marker, the 44 style tags, then
     * extension data. Reordering these calls changes the layout written to tablesStream.
     */
    @Override
    public void writeSubclassData(final DwgObjectWriter writer, OffsetStream tablesStream) {
        // Base entity data goes first, so the subclass marker and the style tags follow it in the
        // stream.
        writeEntity(writer, tablesStream);
        // Writes group code 100 with the same subclass name the constructor gave every tag,
        // marking where this subclass's properties begin.
        writer.writeNamedString(tablesStream, "100", "AcDbMLeaderStyle");
        // Each call reads the field at write time, so a tag swapped in through a setter after
        // construction is written instead of the original. The order matches the field
        // declarations, e.g. 170, 171, 172, 90, 40, 41.
        writer.writeProperty(tablesStream, contentType);
        writer.writeProperty(tablesStream, leaderOrder);
        writer.writeProperty(tablesStream, lineOrder);
        writer.writeProperty(tablesStream, flags);
        writer.writeProperty(tablesStream, landingGap);
        writer.writeProperty(tablesStream, doglegLength);
        writer.writeProperty(tablesStream, textAttachment);
        writer.writeProperty(tablesStream, blockConnection);
        writer.writeProperty(tablesStream, textStyle);
        writer.writeProperty(tablesStream, lineWeight3);
        writer.writeProperty(tablesStream, doglegFlag);
        writer.writeProperty(tablesStream, breakGap);
        writer.writeProperty(tablesStream, landingFlag);
        writer.writeProperty(tablesStream, arrowheadSize);
        // The StringTag with code 3 is written here, between codes 43 and 341, just as in the
        // constructor.
        writer.writeProperty(tablesStream, arrowhead);
        writer.writeProperty(tablesStream, blockScale);
        writer.writeProperty(tablesStream, blockRotation);
        writer.writeProperty(tablesStream, blockContentId);
        writer.writeProperty(tablesStream, blockColor);
        writer.writeProperty(tablesStream, textColor);
        writer.writeProperty(tablesStream, textHeight);
        writer.writeProperty(tablesStream, textAngle);
        writer.writeProperty(tablesStream, textLeftAttachment);
        writer.writeProperty(tablesStream, textRightAttachment);
        writer.writeProperty(tablesStream, textTopAttachment);
        writer.writeProperty(tablesStream, textBottomAttachment);
        writer.writeProperty(tablesStream, textAlignment);
        // Codes 46, 343, 94 and 47 are written in this order: text line spacing, its style, the
        // width margin, then the boundary type.
        writer.writeProperty(tablesStream, textLineSpacing);
        writer.writeProperty(tablesStream, textLineSpacingStyle);
        writer.writeProperty(tablesStream, textWidthMargin);
        writer.writeProperty(tablesStream, textBoundaryType);
        writer.writeProperty(tablesStream, extendLeader);
        // Code 140 follows 49 and precedes 293 and 141. The 140 to 143 doubles are interleaved
        // with the 290s and 177, not grouped.
        writer.writeProperty(tablesStream, extendLeaderLength);
        writer.writeProperty(tablesStream, scale);
        writer.writeProperty(tablesStream, overallScale);
        writer.writeProperty(tablesStream, maxLeaderSegments);
        writer.writeProperty(tablesStream, firstSegmentAngle);
        writer.writeProperty(tablesStream, secondSegmentAngle);
        writer.writeProperty(tablesStream, leaderTextFrame);
        // Goes through getEnableFrame, which returns the enableFrame field directly, so it writes
        // the same tag as passing the field would.
        writer.writeProperty(tablesStream, getEnableFrame());
        writer.writeProperty(tablesStream, frameColor);
        writer.writeProperty(tablesStream, frameRoundness);
        writer.writeProperty(tablesStream, frameStyle);
        // frameScale, code 273, is the last style tag. It is written just before the extension
        // data.
        writer.writeProperty(tablesStream, frameScale);
        // The extended data inherited from CadObject is written after all the style properties,
        // closing the sequence. Any new property belongs above this line.
        writer.writeAppEntries(tablesStream, getExtensionData());
    }
}
