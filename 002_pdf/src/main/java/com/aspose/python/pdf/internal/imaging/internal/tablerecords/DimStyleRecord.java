/*
 * Holds one dimension-style record as a set of tags keyed by numeric DXF group codes, and exposes
 * each tag as a property. The constructor asks TagFactory for one tag per code, passing the record
 * itself and the "AcDbDimStyleTableRecord" marker, then keeps each result in a field cast to its
 * concrete tag class. Two codes are built with a default value and attached by an explicit addTag
 * call instead. Most properties are final tag fields whose getters and setters read and write only
 * the tag's value, so the tag object never changes. A smaller group hands out the tag object
 * itself and lets callers replace it. The code-105 handle tag comes from a field initializer, so
 * it exists before any constructor line runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;

/// <Summary>
/// Represents a named set of dimension settings
/// </summary>
public class DimStyleRecord extends CadObject {

    /**
     * Builds every tag in one pass. Each cast assumes that TagFactory returns the class named for
     * that code: StringTag for 2, ShortTag for 70, DoubleProperty for 40, and so on. If the
     * factory returned another class for a code, the cast would throw ClassCastException and
     * construction would fail. The record is passed to create while the fields still to be
     * assigned are null, so anything create does with it sees them that way. Java requires every
     * final field to be assigned exactly once in this body, so deleting a line for a final field
     * stops compilation.
     */
    public DimStyleRecord() {
        // Code 2 starts the sequence. The record reaches create in the order of these lines, so
        // reordering them changes the order in which the tags are handed the record.
        this.blockNameRecord = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(2, this, "AcDbDimStyleTableRecord");
        this.dimSuppressFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(70, this, "AcDbDimStyleTableRecord");
        // Code 3 backs the String property read by getDimStyleName, and code 4 on the next line
        // backs getPrefixText. Both are final, so their setters change only the stored string.
        this.dimStyleName = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(3, this, "AcDbDimStyleTableRecord");
        this.prefixText = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(4, this, "AcDbDimStyleTableRecord");
        // Codes 5, 6 and 7 go to three non-final StringTag fields. Unlike the typed properties,
        // they are exposed as tag objects through the dimStyleHandle getters and setters.
        this.dimStyleHandle1 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(5, this, "AcDbDimStyleTableRecord");
        this.dimStyleHandle2 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(6, this, "AcDbDimStyleTableRecord");
        this.dimStyleHandle3 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(7, this, "AcDbDimStyleTableRecord");
        // Codes 40 through 48 are cast to DoubleProperty and read back as doubles. For example,
        // after setArrowSize(2.5) the code-41 tag holds Double.valueOf(2.5), and getArrowSize
        // returns 2.5.
        this.dimScale = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(40, this, "AcDbDimStyleTableRecord");
        this.arrowSize = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(41, this, "AcDbDimStyleTableRecord");
        this.textGap = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(42, this, "AcDbDimStyleTableRecord");
        this.baselineSpacing = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(43, this, "AcDbDimStyleTableRecord");
        this.extensionLineExtend = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(44, this, "AcDbDimStyleTableRecord");
        this.arrowSizeAlt = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(45, this, "AcDbDimStyleTableRecord");
        this.extensionLineOffset = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(46, this, "AcDbDimStyleTableRecord");
        this.linearFactor = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(47, this, "AcDbDimStyleTableRecord");
        this.linearRounding = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(48, this, "AcDbDimStyleTableRecord");
        // Codes 49 and 50 are also DoubleProperty. However, they go to non-final fields whose
        // getters return the tag object, not a double, so callers read and write them through the
        // tag.
        this.dimensionLineType1 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(49, this, "AcDbDimStyleTableRecord");
        this.dimensionLineType2 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(50, this, "AcDbDimStyleTableRecord");
        // Code 69 comes between the double codes and code 140 in creation order, but it is a
        // ShortTag. It is exposed as a tag object through the dimensionFitType getter and setter.
        this.dimensionFitType = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(69, this, "AcDbDimStyleTableRecord");
        // Codes 140 through 148 continue the double-valued properties. Each goes to a final field,
        // so its getter and setter always reach this same tag instance.
        this.textHeight = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(140, this, "AcDbDimStyleTableRecord");
        this.centerMarkSize = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(141, this, "AcDbDimStyleTableRecord");
        this.angularScale = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(142, this, "AcDbDimStyleTableRecord");
        this.altScaleFactor = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(143, this, "AcDbDimStyleTableRecord");
        this.extensionOffsetEnd = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(144, this, "AcDbDimStyleTableRecord");
        this.angularOffset = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(145, this, "AcDbDimStyleTableRecord");
        this.dimStyleOffset = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(146, this, "AcDbDimStyleTableRecord");
        this.scaleMultiplier = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(147, this, "AcDbDimStyleTableRecord");
        this.altRoundingValue = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(148, this, "AcDbDimStyleTableRecord");
        // Codes 71 and 72, like 75 through 79 below, are short-valued and made through create.
        // Only codes 73 and 74, between them, take the createWithDefault route.
        this.dimTextStyleFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(71, this, "AcDbDimStyleTableRecord");
        this.textJustification = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(72, this, "AcDbDimStyleTableRecord");
        // createWithDefault receives no owner, so this tag starts at 1 rather than at whatever
        // create would give. The addTag call on the next line is its only link to the record.
        this.textAngleType = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.createWithDefault(73, 1);
        // addTag is given the same marker string that the create calls use, so this tag is filed
        // under the same name as its neighbours, even though it was built without the record.
        addTag("AcDbDimStyleTableRecord", this.textAngleType);
        // Same pattern as code 73: starts at 1, and is tied to the record only through the
        // addTag call that follows.
        this.dimTextVerticalAlign = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.createWithDefault(74, 1);
        addTag("AcDbDimStyleTableRecord", this.dimTextVerticalAlign);
        // Code 75 backs getToleranceDecimalFormat, while code 179 further down backs
        // getToleranceDecimalPlaces. The two similar tolerance properties therefore read different
        // tags.
        this.toleranceDecimalFormat = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(75, this, "AcDbDimStyleTableRecord");
        this.tolerancePlusSign = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(76, this, "AcDbDimStyleTableRecord");
        this.toleranceMinusSign = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(77, this, "AcDbDimStyleTableRecord");
        this.textColorFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(78, this, "AcDbDimStyleTableRecord");
        this.linearUnitFormat = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(79, this, "AcDbDimStyleTableRecord");
        // Code 90 is the only IntTag made here. The field is non-final, and its getter hands out
        // the tag object rather than an int.
        this.dimStyleIntArray = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(90, this, "AcDbDimStyleTableRecord");
        // Codes 170 through 179 are all ShortTags in final fields, each reached through a short
        // getter and setter.
        this.capHeightMode = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(170, this, "AcDbDimStyleTableRecord");
        this.textAlignMode = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(171, this, "AcDbDimStyleTableRecord");
        this.dimTextFillColor = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(172, this, "AcDbDimStyleTableRecord");
        this.textHorizontalAlign = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(173, this, "AcDbDimStyleTableRecord");
        this.arrowFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(174, this, "AcDbDimStyleTableRecord");
        this.textStyleFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(175, this, "AcDbDimStyleTableRecord");
        this.textVerticalPlacement = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(176, this, "AcDbDimStyleTableRecord");
        this.textFitMode = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(177, this, "AcDbDimStyleTableRecord");
        this.textColorIndex = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(178, this, "AcDbDimStyleTableRecord");
        this.toleranceDecimalPlaces = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(179, this, "AcDbDimStyleTableRecord");
        // Codes 270 through 289 are ShortTags as well. Any value a caller sets must fit a Java
        // short, from -32768 to 32767, because the setters take short parameters.
        this.ticksFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(270, this, "AcDbDimStyleTableRecord");
        this.altRoundingDigits = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(271, this, "AcDbDimStyleTableRecord");
        this.altTolerancePrecision = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(272, this, "AcDbDimStyleTableRecord");
        this.altPrecision = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(273, this, "AcDbDimStyleTableRecord");
        this.tolerancePlacement = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(274, this, "AcDbDimStyleTableRecord");
        this.toleranceSuppress = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(275, this, "AcDbDimStyleTableRecord");
        this.toleranceVerticalPlacement = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(276, this, "AcDbDimStyleTableRecord");
        this.altZeroSuppress = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(277, this, "AcDbDimStyleTableRecord");
        this.toleranceSuppressZero = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(278, this, "AcDbDimStyleTableRecord");
        this.textMovementRule = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(279, this, "AcDbDimStyleTableRecord");
        this.textFillMode = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(280, this, "AcDbDimStyleTableRecord");
        this.toleranceLeadingZero = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(281, this, "AcDbDimStyleTableRecord");
        this.altDecimalSeparator = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(282, this, "AcDbDimStyleTableRecord");
        this.dimDecimalSeparatorFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(283, this, "AcDbDimStyleTableRecord");
        this.dimTextHAlign = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(284, this, "AcDbDimStyleTableRecord");
        this.altUnitFormat = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(285, this, "AcDbDimStyleTableRecord");
        this.altToleranceDisplay = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(286, this, "AcDbDimStyleTableRecord");
        this.dimensionStyleFlag = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(287, this, "AcDbDimStyleTableRecord");
        this.dimTickSize = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(288, this, "AcDbDimStyleTableRecord");
        this.altSuppressZeroes = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(289, this, "AcDbDimStyleTableRecord");
        // Codes 290 and 295 are the only BoolTags in the record. Both are exposed as tag objects
        // in non-final fields, not through boolean getters.
        this.blockRef = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(290, this, "AcDbDimStyleTableRecord");
        this.objectRef = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(295, this, "AcDbDimStyleTableRecord");
        // Codes 340 through 344 hold strings. Each goes to a final StringTag reached through a
        // String getter and setter.
        this.styleHandleName = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(340, this, "AcDbDimStyleTableRecord");
        this.leaderBlockName = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(341, this, "AcDbDimStyleTableRecord");
        this.arrowBlockName1 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(342, this, "AcDbDimStyleTableRecord");
        this.arrowBlockName2 = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(343, this, "AcDbDimStyleTableRecord");
        this.leaderArrowBlock = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(344, this, "AcDbDimStyleTableRecord");
        // These three calls pass the record but keep no reference to the returned tags, so no
        // getter or setter in this class reaches codes 345, 346 or 347. Whatever create does with
        // the record is their only effect, and that effect goes away if the lines are deleted.
        com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(345, this, "AcDbDimStyleTableRecord");
        com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(346, this, "AcDbDimStyleTableRecord");
        com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(347, this, "AcDbDimStyleTableRecord");
        // Codes 371 and 372 are the last tags created. Both are final ShortTags read through
        // getDimLineColor and getDimLineWeight.
        this.dimLineColor = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(371, this, "AcDbDimStyleTableRecord");
        this.dimLineWeight = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(372, this, "AcDbDimStyleTableRecord");

    }

    /**
     * Java runs this initializer after the CadObject constructor and before the first statement of
     * the DimStyleRecord constructor body, so code 105 is the first tag this class creates. It
     * passes StringHelper.EMPTY where every other create call here passes
     * "AcDbDimStyleTableRecord".
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag handleObj = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag) com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory.create(105, this, StringHelper.EMPTY);

    /**
     * Returns the code-105 tag object itself rather than its string, so a caller reads or changes
     * its value through StringTag's own methods.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getHandleObj() {
        return this.handleObj;
    }

    /**
     * Replaces only the field reference and makes no create or addTag call. A null argument is
     * stored as given, after which getHandleObj returns null.
     */
    public final void setHandleObj(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        this.handleObj = value;
    }

    /**
     * Holds the code-295 BoolTag. Because the field is non-final, the setter below can replace the
     * tag after construction.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag objectRef;

    /**
     * Hands out the tag object, so callers use BoolTag's own accessors to read or change the flag.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag getObjectRef() {
        return this.objectRef;
    }

    /**
     * Swaps the reference without an addTag call. The tag originally created for code 295 is not
     * modified by this method.
     */
    public final void setObjectRef(com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag value) {
        this.objectRef = value;
    }

    /**
     * Holds the code-290 BoolTag, which the constructor creates just before the code-295 tag.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag blockRef;

    /**
     * Like getObjectRef, this returns the tag, so the same BoolTag instance is shared with every
     * caller until setBlockRef replaces it.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag getBlockRef() {
        return this.blockRef;
    }

    /**
     * Follows the same rule as setObjectRef: only this field changes, and no other part of the
     * record is updated here.
     */
    public final void setBlockRef(com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag value) {
        this.blockRef = value;
    }

    /**
     * Holds the code-5 StringTag, the first of three string tags that this class exposes as
     * objects instead of as String values.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag dimStyleHandle1;

    /**
     * Returns the live tag, so a change made through it is seen by every later caller of this
     * getter.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getDimStyleHandle1() {
        return this.dimStyleHandle1;
    }

    /**
     * Reassigns the field only. Passing null makes later getDimStyleHandle1 calls return null.
     */
    public final void setDimStyleHandle1(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        this.dimStyleHandle1 = value;
    }

    /**
     * Holds the code-6 StringTag and follows the same access pattern as dimStyleHandle1.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag dimStyleHandle2;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getDimStyleHandle2() {
        return this.dimStyleHandle2;
    }

    /**
     * Reassigns the field only, as with the other handle setters.
     */
    public final void setDimStyleHandle2(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        this.dimStyleHandle2 = value;
    }

    /**
     * Holds the code-7 StringTag, the last of the three tag-object string slots.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag dimStyleHandle3;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getDimStyleHandle3() {
        return this.dimStyleHandle3;
    }

    /**
     * Reassigns the field only. The code-7 tag created in the constructor is left as it was.
     */
    public final void setDimStyleHandle3(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        this.dimStyleHandle3 = value;
    }

    /**
     * Holds the single code-90 IntTag.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag dimStyleIntArray;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getDimStyleIntArray() {
        return this.dimStyleIntArray;
    }

    /**
     * Reassigns the field only. The tag created for code 90 is not changed by this call.
     */
    public final void setDimStyleIntArray(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        this.dimStyleIntArray = value;
    }

    /**
     * Number of decimal places for tolerance values (code 179 version)
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceDecimalPlaces;

    /**
     * Typed getters like this one return the tag's current value rather than the tag, so callers
     * never receive the code-179 ShortTag. Every call reads through the same final instance.
     */
    public final short getToleranceDecimalPlaces() {
        return this.toleranceDecimalPlaces.getValue();
    }

    /**
     * Boxes the short with Short.valueOf and stores it in the code-179 tag. Every typed setter
     * below follows this pattern, using Double.valueOf for the double properties, and none of them
     * checks the range of the value.
     */
    public final void setToleranceDecimalPlaces(short value) {
        this.toleranceDecimalPlaces.setValue(Short.valueOf(value));
    }

    /**
     * Mode used to draw capital letters (and diameter and radius symbols). When value is 0 the height mode depends on text style
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag capHeightMode;

    /**
     * Reads the value held by the code-170 tag.
     */
    public final short getCapHeightMode() {
        return this.capHeightMode.getValue();
    }

    /**
     * Stores into the code-170 tag. Per the field comment, 0 hands the choice to the text style,
     * but any other short is stored as passed.
     */
    public final void setCapHeightMode(short value) {
        this.capHeightMode.setValue(Short.valueOf(value));
    }

    /**
     * Align mode for text within the extended dimension limit lines
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textAlignMode;

    /**
     * Reads the value held by the code-171 tag.
     */
    public final short getTextAlignMode() {
        return this.textAlignMode.getValue();
    }

    /**
     * Stores any short into the code-171 tag without checking it.
     */
    public final void setTextAlignMode(short value) {
        this.textAlignMode.setValue(Short.valueOf(value));
    }

    /**
     * Alternate unit scale factor
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty altScaleFactor;

    /**
     * Reads the double held by the code-143 tag.
     */
    public final double getAltScaleFactor() {
        return this.altScaleFactor.getValue();
    }

    /**
     * Stores a factor such as 25.4 in the code-143 tag. Nothing in this class multiplies a
     * measurement by it.
     */
    public final void setAltScaleFactor(double value) {
        this.altScaleFactor.setValue(Double.valueOf(value));
    }

    /**
     * Value that rounds distances
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty altRoundingValue;

    /**
     * Reads the double held by the code-148 tag.
     */
    public final double getAltRoundingValue() {
        return this.altRoundingValue.getValue();
    }

    /**
     * Stores the rounding value in the code-148 tag as given. Zero and negative values are
     * accepted.
     */
    public final void setAltRoundingValue(double value) {
        this.altRoundingValue.setValue(Double.valueOf(value));
    }

    /**
     * Tolerance placement: 0 - Dimension tolerance is aligned with the center of the dimension text. 1 - Bottom of tolerance values is aligned with the bottom of the dimension text. 2 - Top of tolerance values is aligned with the top of the dimension text.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag tolerancePlacement;

    /**
     * Reads the code-274 tag. Per the field comment, the expected values are 0, 1 or 2.
     */
    public final short getTolerancePlacement() {
        return this.tolerancePlacement.getValue();
    }

    /**
     * Accepts any short. For example, 5 is stored and later read back as 5, even though the field
     * comment lists only 0 to 2.
     */
    public final void setTolerancePlacement(short value) {
        this.tolerancePlacement.setValue(Short.valueOf(value));
    }

    /**
     * Display tolerances as: 0 - separate lines 1 - same line (plus/minus sign first)
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altToleranceDisplay;

    /**
     * Reads the code-286 tag.
     */
    public final short getAltToleranceDisplay() {
        return this.altToleranceDisplay.getValue();
    }

    /**
     * Stores 0 or 1 as the field comment describes, or any other short, in the code-286 tag.
     */
    public final void setAltToleranceDisplay(short value) {
        this.altToleranceDisplay.setValue(Short.valueOf(value));
    }

    /**
     * Number of digits past the decimal point in alternate dimensions
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altPrecision;

    /**
     * Reads the code-273 tag.
     */
    public final short getAltPrecision() {
        return this.altPrecision.getValue();
    }

    /**
     * Stores the digit count in the code-273 tag. A negative count is accepted as given.
     */
    public final void setAltPrecision(short value) {
        this.altPrecision.setValue(Short.valueOf(value));
    }

    /**
     * Alternate unit format
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altUnitFormat;

    /**
     * Reads the code-285 tag.
     */
    public final short getAltUnitFormat() {
        return this.altUnitFormat.getValue();
    }

    /**
     * Stores the format number in the code-285 tag without checking it.
     */
    public final void setAltUnitFormat(short value) {
        this.altUnitFormat.setValue(Short.valueOf(value));
    }

    /**
     * Dimension prefix text string (a set of angle brackets "<>; indicate the z default measurement, "[]" suffixes), <> prefixes, <>[] prefixes and suffixes, [<>] prefixes, no attachments, and so on
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag prefixText;

    /**
     * Returns the String held by the code-4 tag as stored. Nothing here expands the bracket
     * markers that the field comment describes.
     */
    public final String getPrefixText() {
        return this.prefixText.getValue();
    }

    /**
     * Stores the text unparsed in the code-4 tag. Bracket markers are kept as literal characters.
     */
    public final void setPrefixText(String value) {
        this.prefixText.setValue(value);
    }

    /**
     * Dimension line arrow size
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty arrowSize;

    /**
     * Reads the code-41 double.
     */
    public final double getArrowSize() {
        return this.arrowSize.getValue();
    }

    /**
     * Stores the size in the code-41 tag. For example, 0.18 is read back as 0.18 by getArrowSize.
     */
    public final void setArrowSize(double value) {
        this.arrowSize.setValue(Double.valueOf(value));
    }

    /**
     * Suppresses zero inches or decimal feet portions of distances in alternate units when the values are 1 and 2 respectively
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altSuppressZeroes;

    /**
     * Reads the code-289 tag.
     */
    public final short getAltSuppressZeroes() {
        return this.altSuppressZeroes.getValue();
    }

    /**
     * Stores the flag in the code-289 tag. The values 1 and 2 from the field comment are not
     * checked here.
     */
    public final void setAltSuppressZeroes(short value) {
        this.altSuppressZeroes.setValue(Short.valueOf(value));
    }

    /**
     * Suppresses zero tolerances when the values are 1 and 2
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceSuppress;

    /**
     * Reads the code-275 tag.
     */
    public final short getToleranceSuppress() {
        return this.toleranceSuppress.getValue();
    }

    /**
     * Stores any short in the code-275 tag.
     */
    public final void setToleranceSuppress(short value) {
        this.toleranceSuppress.setValue(Short.valueOf(value));
    }

    /**
     * Linear unit format
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag linearUnitFormat;

    /**
     * Reads the code-79 tag.
     */
    public final short getLinearUnitFormat() {
        return this.linearUnitFormat.getValue();
    }

    /**
     * Stores the format number in the code-79 tag as given.
     */
    public final void setLinearUnitFormat(short value) {
        this.linearUnitFormat.setValue(Short.valueOf(value));
    }

    /**
     * Arrow block name
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag arrowBlockName1;

    /**
     * Reads the code-342 string.
     */
    public final String getArrowBlockName1() {
        return this.arrowBlockName1.getValue();
    }

    /**
     * Stores the block name in the code-342 tag. No block is looked up or checked for existence.
     */
    public final void setArrowBlockName1(String value) {
        this.arrowBlockName1.setValue(value);
    }

    /**
     * Arrow block name for Arrow2
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag arrowBlockName2;

    /**
     * Reads the code-343 string.
     */
    public final String getArrowBlockName2() {
        return this.arrowBlockName2.getValue();
    }

    /**
     * Stores the second arrow's block name in the code-343 tag as given.
     */
    public final void setArrowBlockName2(String value) {
        this.arrowBlockName2.setValue(value);
    }

    /**
     * Leader arrow block name
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag leaderArrowBlock;

    /**
     * Reads the code-344 string.
     */
    public final String getLeaderArrowBlock() {
        return this.leaderArrowBlock.getValue();
    }

    /**
     * Stores the leader arrow block name in the code-344 tag as given.
     */
    public final void setLeaderArrowBlock(String value) {
        this.leaderArrowBlock.setValue(value);
    }

    /**
     * If 0, no center mark or lines are drawn If > 0, center mark is drawn. < 0, center lines are drawn. The magnitude is the size of the center mark or lines
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty centerMarkSize;

    /**
     * Reads the code-141 double with its sign. Per the field comment, the sign selects mark or
     * lines, so callers must not take the absolute value before testing it.
     */
    public final double getCenterMarkSize() {
        return this.centerMarkSize.getValue();
    }

    /**
     * Keeps the sign. For example, -0.09 is stored as -0.09, and getCenterMarkSize returns -0.09.
     */
    public final void setCenterMarkSize(double value) {
        this.centerMarkSize.setValue(Double.valueOf(value));
    }

    /**
     * Vertical dimension text placement: 0 - Center of the dimension line 1 - Above the dimension line, except when the dimension line is not horizontal and text inside the extension lines is horizontal, the distance between the dimension line and text baseline is the gap value (stored at DIMGAP) 2 - As far away from the dimension line as possible, as determined by JIS rules: 3-7 - Same as 0-4, but treated as BS rules
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textVerticalPlacement;

    /**
     * Reads the code-176 tag.
     */
    public final short getTextVerticalPlacement() {
        return this.textVerticalPlacement.getValue();
    }

    /**
     * Stores the placement number in the code-176 tag. Values outside the ranges listed in the
     * field comment are not rejected.
     */
    public final void setTextVerticalPlacement(short value) {
        this.textVerticalPlacement.setValue(Short.valueOf(value));
    }

    /**
     * Dimension text and arrow placement: 0 - Write dimension text and arrows outside 1 - Write dimension text outside and arrows inside 2 - Write dimension text inside and arrows outside 3 - Write dimension text and arrows inside 4 - Same as 5th bit of dimension type except when dimension text is moved to a leader
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textFitMode;

    /**
     * Reads the code-177 tag.
     */
    public final short getTextFitMode() {
        return this.textFitMode.getValue();
    }

    /**
     * Stores the fit mode in the code-177 tag as given.
     */
    public final void setTextFitMode(short value) {
        this.textFitMode.setValue(Short.valueOf(value));
    }

    /**
     * Dimension text color
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textColorIndex;

    /**
     * Reads the code-178 tag.
     */
    public final short getTextColorIndex() {
        return this.textColorIndex.getValue();
    }

    /**
     * Stores the color number in the code-178 tag. No palette lookup is done.
     */
    public final void setTextColorIndex(short value) {
        this.textColorIndex.setValue(Short.valueOf(value));
    }

    /**
     * Number of digits to the right of the decimal point in alternate measurements
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altRoundingDigits;

    /**
     * Reads the code-271 tag.
     */
    public final short getAltRoundingDigits() {
        return this.altRoundingDigits.getValue();
    }

    /**
     * Stores the digit count in the code-271 tag as given.
     */
    public final void setAltRoundingDigits(short value) {
        this.altRoundingDigits.setValue(Short.valueOf(value));
    }

    /**
     * Dimension line extension line offset
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty extensionLineOffset;

    /**
     * Reads the code-46 double.
     */
    public final double getExtensionLineOffset() {
        return this.extensionLineOffset.getValue();
    }

    /**
     * Stores the offset in the code-46 tag.
     */
    public final void setExtensionLineOffset(double value) {
        this.extensionLineOffset.setValue(Double.valueOf(value));
    }

    /**
     * Dimension line spacing factor for stacked dimensions
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty baselineSpacing;

    /**
     * Reads the code-43 double.
     */
    public final double getBaselineSpacing() {
        return this.baselineSpacing.getValue();
    }

    /**
     * Stores the spacing in the code-43 tag.
     */
    public final void setBaselineSpacing(double value) {
        this.baselineSpacing.setValue(Double.valueOf(value));
    }

    /**
     * 8th bit – Suppress leading zeros in decimal dimension tolerances
     * 9th bit – Suppress trailing zeros in decimal dimension tolerances
     * 10th bit – Suppress leading zero feet in Architectural and Engineering units
     * 11th bit – Suppress leading zero inches When working in Architectural and Engineering units, four feet-and-inches formats can be produced (when leading and trailing zeros are suppressed): <sign><feet><separator><dec. inches>, <sign><dec. inches>, <sign><fraction>, and <sign><feet-and-inches><sep><fraction>
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceSuppressZero;

    /**
     * Returns the code-278 value as a raw short. The bits listed in the field comment are not
     * split out here, so callers mask them themselves.
     */
    public final short getToleranceSuppressZero() {
        return this.toleranceSuppressZero.getValue();
    }

    /**
     * Stores the whole bit set at once, so changing one bit means reading the value, changing the
     * bit and writing it back.
     */
    public final void setToleranceSuppressZero(short value) {
        this.toleranceSuppressZero.setValue(Short.valueOf(value));
    }

    /**
     * Extension line extension
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty extensionLineExtend;

    /**
     * Reads the code-44 double.
     */
    public final double getExtensionLineExtend() {
        return this.extensionLineExtend.getValue();
    }

    /**
     * Stores the extension length in the code-44 tag.
     */
    public final void setExtensionLineExtend(double value) {
        this.extensionLineExtend.setValue(Double.valueOf(value));
    }

    /**
     * Controls the gap between dimension line and text and the gap used to create a box around dimension text when text style includes the box flag
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty textGap;

    /**
     * Reads the code-42 double.
     */
    public final double getTextGap() {
        return this.textGap.getValue();
    }

    /**
     * Stores the gap in the code-42 tag.
     */
    public final void setTextGap(double value) {
        this.textGap.setValue(Double.valueOf(value));
    }

    /**
     * Control suppression of various dimension components: 0x01 - Suppress dimension line #1 0x02 - Suppress dimension line #2 0x04 - Suppress both dimension lines
     * 0x08 - Suppress extension line #1
     * 0x10 - Suppress extension line #2
     * 0x20 - Suppress both extension lines
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimensionStyleFlag;

    public final short getDimensionStyleFlag() {
        return this.dimensionStyleFlag.getValue();
    }

    /**
     * Stores the whole flag set. Callers combine bits before calling; for example, passing 9 sets
     * both of the bits described above.
     */
    public final void setDimensionStyleFlag(short value) {
        this.dimensionStyleFlag.setValue(Short.valueOf(value));
    }

    /**
     * Tolerance vertical placement
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceVerticalPlacement;

    /**
     * Reads the code-276 tag.
     */
    public final short getToleranceVerticalPlacement() {
        return this.toleranceVerticalPlacement.getValue();
    }

    /**
     * Stores the placement in the code-276 tag as given.
     */
    public final void setToleranceVerticalPlacement(short value) {
        this.toleranceVerticalPlacement.setValue(Short.valueOf(value));
    }

    /**
     * Dimension line overall scale multiplier
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty scaleMultiplier;

    /**
     * Reads the code-147 double.
     */
    public final double getScaleMultiplier() {
        return this.scaleMultiplier.getValue();
    }

    /**
     * Stores the multiplier in the code-147 tag. Nothing here applies it to any other property.
     */
    public final void setScaleMultiplier(double value) {
        this.scaleMultiplier.setValue(Double.valueOf(value));
    }

    /**
     * Specifies if text inside the dimension line should have a filled background
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textFillMode;

    /**
     * Reads the code-280 tag.
     */
    public final short getTextFillMode() {
        return this.textFillMode.getValue();
    }

    /**
     * Stores the fill mode in the code-280 tag as given.
     */
    public final void setTextFillMode(short value) {
        this.textFillMode.setValue(Short.valueOf(value));
    }

    /**
     * Leader block name
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag leaderBlockName;

    /**
     * Reads the code-341 string.
     */
    public final String getLeaderBlockName() {
        return this.leaderBlockName.getValue();
    }

    /**
     * Stores the leader block name in the code-341 tag.
     */
    public final void setLeaderBlockName(String value) {
        this.leaderBlockName.setValue(value);
    }

    /**
     * Extension line fixed length
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty extensionOffsetEnd;

    /**
     * Reads the code-144 double.
     */
    public final double getExtensionOffsetEnd() {
        return this.extensionOffsetEnd.getValue();
    }

    /**
     * Stores the fixed length in the code-144 tag.
     */
    public final void setExtensionOffsetEnd(double value) {
        this.extensionOffsetEnd.setValue(Double.valueOf(value));
    }

    /**
     * Horizontal text justification
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textJustification;

    /**
     * Reads the code-72 tag.
     */
    public final short getTextJustification() {
        return this.textJustification.getValue();
    }

    /**
     * Stores the justification number in the code-72 tag.
     */
    public final void setTextJustification(short value) {
        this.textJustification.setValue(Short.valueOf(value));
    }

    /**
     * Suppression of zeros for alternate units
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altZeroSuppress;

    /**
     * Reads the code-277 tag.
     */
    public final short getAltZeroSuppress() {
        return this.altZeroSuppress.getValue();
    }

    /**
     * Stores the suppression value in the code-277 tag as given.
     */
    public final void setAltZeroSuppress(short value) {
        this.altZeroSuppress.setValue(Short.valueOf(value));
    }

    /**
     * Dimension line color
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimLineColor;

    /**
     * Reads the code-371 tag.
     */
    public final short getDimLineColor() {
        return this.dimLineColor.getValue();
    }

    /**
     * Stores the color number in the code-371 tag.
     */
    public final void setDimLineColor(short value) {
        this.dimLineColor.setValue(Short.valueOf(value));
    }

    /**
     * Dimension line weight
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimLineWeight;

    /**
     * Reads the code-372 tag.
     */
    public final short getDimLineWeight() {
        return this.dimLineWeight.getValue();
    }

    /**
     * Stores the weight in the code-372 tag as a short.
     */
    public final void setDimLineWeight(short value) {
        this.dimLineWeight.setValue(Short.valueOf(value));
    }

    /**
     * Dimension style name
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag dimStyleName;

    /**
     * Reads the code-3 string.
     */
    public final String getDimStyleName() {
        return this.dimStyleName.getValue();
    }

    /**
     * Renames the style by changing only the code-3 value. Nothing else in the record refers to
     * the name.
     */
    public final void setDimStyleName(String value) {
        this.dimStyleName.setValue(value);
    }

    /**
     * Arrow size. Actually meaning AxW this tag defines A (arrow length), and B (arrow width)
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty arrowSizeAlt;

    /**
     * Reads the code-45 double.
     */
    public final double getArrowSizeAlt() {
        return this.arrowSizeAlt.getValue();
    }

    /**
     * Stores the size in the code-45 tag, which is separate from the code-41 arrow size.
     */
    public final void setArrowSizeAlt(double value) {
        this.arrowSizeAlt.setValue(Double.valueOf(value));
    }

    /**
     * Dimension text horizontal alignment 0 - Center of extension lines 1 - Next to first extension line 2 - Above first extension line 3 - Above second extension line 4 - Next to second extension line
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textHorizontalAlign;

    /**
     * Reads the code-173 tag.
     */
    public final short getTextHorizontalAlign() {
        return this.textHorizontalAlign.getValue();
    }

    /**
     * Stores the alignment in the code-173 tag. The values 0 to 4 listed in the field comment are
     * not checked.
     */
    public final void setTextHorizontalAlign(short value) {
        this.textHorizontalAlign.setValue(Short.valueOf(value));
    }

    /**
     * Overall scaling factor (old DXF versions refer to DIMLFAC as DIMSCALE
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty dimScale;

    /**
     * Reads the code-40 double, the first DoubleProperty the constructor creates.
     */
    public final double getDimScale() {
        return this.dimScale.getValue();
    }

    /**
     * Stores the factor in the code-40 tag.
     */
    public final void setDimScale(double value) {
        this.dimScale.setValue(Double.valueOf(value));
    }

    /**
     * Suppression of leading zeros for alternate zero unit
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceLeadingZero;

    /**
     * Reads the code-281 tag.
     */
    public final short getToleranceLeadingZero() {
        return this.toleranceLeadingZero.getValue();
    }

    /**
     * Stores the suppression value in the code-281 tag.
     */
    public final void setToleranceLeadingZero(short value) {
        this.toleranceLeadingZero.setValue(Short.valueOf(value));
    }

    /**
     * Alternate decimal separator
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altDecimalSeparator;

    /**
     * Reads the code-282 tag.
     */
    public final short getAltDecimalSeparator() {
        return this.altDecimalSeparator.getValue();
    }

    /**
     * Stores the separator value in the code-282 tag as a short number.
     */
    public final void setAltDecimalSeparator(short value) {
        this.altDecimalSeparator.setValue(Short.valueOf(value));
    }

    /**
     * Dimension tolerance decimal places
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceDecimalFormat;

    /**
     * Reads the code-75 tag, not the code-179 tag behind getToleranceDecimalPlaces.
     */
    public final short getToleranceDecimalFormat() {
        return this.toleranceDecimalFormat.getValue();
    }

    /**
     * Stores into the code-75 tag only. The code-179 value is unaffected.
     */
    public final void setToleranceDecimalFormat(short value) {
        this.toleranceDecimalFormat.setValue(Short.valueOf(value));
    }

    /**
     * Final ShortTag for code 76, always the instance created in the constructor.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag tolerancePlusSign;

    /**
     * Reads the code-76 tag.
     */
    public final short getTolerancePlusSign() {
        return this.tolerancePlusSign.getValue();
    }

    /**
     * Stores any short in the code-76 tag.
     */
    public final void setTolerancePlusSign(short value) {
        this.tolerancePlusSign.setValue(Short.valueOf(value));
    }

    /**
     * Text style flag
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textStyleFlag;

    /**
     * Reads the code-175 tag.
     */
    public final short getTextStyleFlag() {
        return this.textStyleFlag.getValue();
    }

    /**
     * Stores the flag in the code-175 tag.
     */
    public final void setTextStyleFlag(short value) {
        this.textStyleFlag.setValue(Short.valueOf(value));
    }

    /**
     * Final ShortTag for code 77, paired with the code-76 tag above.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag toleranceMinusSign;

    /**
     * Reads the code-77 tag.
     */
    public final short getToleranceMinusSign() {
        return this.toleranceMinusSign.getValue();
    }

    /**
     * Stores any short in the code-77 tag.
     */
    public final void setToleranceMinusSign(short value) {
        this.toleranceMinusSign.setValue(Short.valueOf(value));
    }

    /**
     * Number of digits to the right of the decimal point in alternate tolerance value
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag altTolerancePrecision;

    /**
     * Reads the code-272 tag.
     */
    public final short getAltTolerancePrecision() {
        return this.altTolerancePrecision.getValue();
    }

    /**
     * Stores the digit count in the code-272 tag.
     */
    public final void setAltTolerancePrecision(short value) {
        this.altTolerancePrecision.setValue(Short.valueOf(value));
    }

    /**
     * Dimension line offset
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty dimStyleOffset;

    /**
     * Reads the code-146 double.
     */
    public final double getDimStyleOffset() {
        return this.dimStyleOffset.getValue();
    }

    /**
     * Stores the offset in the code-146 tag.
     */
    public final void setDimStyleOffset(double value) {
        this.dimStyleOffset.setValue(Double.valueOf(value));
    }

    /**
     * Horizontal text placement: 0 - Horizontal 1 - Parallel 2 - ISO
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textAngleType;

    /**
     * Reads the code-73 tag. Before any setter or other change, it returns the default of 1 given
     * to createWithDefault.
     */
    public final short getTextAngleType() {
        return this.textAngleType.getValue();
    }

    /**
     * Writes the code-73 tag. getDimensionStyleTextAngle returns this same tag, so its holders see
     * the new value too.
     */
    public final void setTextAngleType(short value) {
        this.textAngleType.setValue(Short.valueOf(value));
    }

    /**
     * Dimension line arrow first and second block type information
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag arrowFlag;

    /**
     * Reads the code-174 tag.
     */
    public final short getArrowFlag() {
        return this.arrowFlag.getValue();
    }

    /**
     * Stores the arrow flag in the code-174 tag.
     */
    public final void setArrowFlag(short value) {
        this.arrowFlag.setValue(Short.valueOf(value));
    }

    /**
     * Rounds all dimensioning distances to specified value
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty linearRounding;

    /**
     * Reads the code-48 double.
     */
    public final double getLinearRounding() {
        return this.linearRounding.getValue();
    }

    /**
     * Stores the rounding value in the code-48 tag. No rounding is done here.
     */
    public final void setLinearRounding(double value) {
        this.linearRounding.setValue(Double.valueOf(value));
    }

    /**
     * Holds the code-49 DoubleProperty in a non-final field, exposed as a tag object.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty dimensionLineType1;

    /**
     * Returns the tag object, so its double is read through DoubleProperty itself.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty getDimensionLineType1() {
        return this.dimensionLineType1;
    }

    /**
     * Reassigns the field only. A null value makes later getDimensionLineType1 calls return null.
     */
    public final void setDimensionLineType1(com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty value) {
        this.dimensionLineType1 = value;
    }

    /**
     * Holds the code-50 DoubleProperty, following the same pattern as code 49.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty dimensionLineType2;

    /**
     * Returns the code-50 tag object.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty getDimensionLineType2() {
        return this.dimensionLineType2;
    }

    /**
     * Reassigns the field only. The code-50 tag first created is not modified.
     */
    public final void setDimensionLineType2(com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty value) {
        this.dimensionLineType2 = value;
    }

    /**
     * Holds the code-69 ShortTag in a non-final field.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimensionFitType;

    /**
     * Returns the tag object, not a short value.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getDimensionFitType() {
        return this.dimensionFitType;
    }

    /**
     * Reassigns the field only, with no addTag call.
     */
    public final void setDimensionFitType(com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag value) {
        this.dimensionFitType = value;
    }

    /**
     * Current text movement rule
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textMovementRule;

    /**
     * Reads the code-279 tag.
     */
    public final short getTextMovementRule() {
        return this.textMovementRule.getValue();
    }

    /**
     * Stores the rule number in the code-279 tag.
     */
    public final void setTextMovementRule(short value) {
        this.textMovementRule.setValue(Short.valueOf(value));
    }

    /**
     * Final ShortTag for code 172.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimTextFillColor;

    /**
     * Reads the code-172 tag.
     */
    public final short getDimTextFillColor() {
        return this.dimTextFillColor.getValue();
    }

    /**
     * Stores the fill color number in the code-172 tag.
     */
    public final void setDimTextFillColor(short value) {
        this.dimTextFillColor.setValue(Short.valueOf(value));
    }

    /**
     * Vertical dimension text placement
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimTextVerticalAlign;

    /**
     * Reads the code-74 tag. Like code 73, it starts at the default of 1 given to
     * createWithDefault.
     */
    public final short getDimTextVerticalAlign() {
        return this.dimTextVerticalAlign.getValue();
    }

    /**
     * Overwrites that default value in the code-74 tag.
     */
    public final void setDimTextVerticalAlign(short value) {
        this.dimTextVerticalAlign.setValue(Short.valueOf(value));
    }

    /**
     * Dimension text appearance style: 65535 - Default settings
     * 0 - Filled
     * 1 - Boxed
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimTextStyleFlag;

    /**
     * Reads the code-71 tag. The 65535 named in the field comment does not fit a short: (short)
     * 65535 is -1, so that setting reads back as -1.
     */
    public final short getDimTextStyleFlag() {
        return this.dimTextStyleFlag.getValue();
    }

    /**
     * Takes a short, so callers pass (short) 65535, which is -1, to store the value that the field
     * comment calls default.
     */
    public final void setDimTextStyleFlag(short value) {
        this.dimTextStyleFlag.setValue(Short.valueOf(value));
    }

    /**
     * Controls dimensions decimal separator
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimDecimalSeparatorFlag;

    /**
     * Reads the code-283 tag.
     */
    public final short getDimDecimalSeparatorFlag() {
        return this.dimDecimalSeparatorFlag.getValue();
    }

    /**
     * Stores the separator flag in the code-283 tag.
     */
    public final void setDimDecimalSeparatorFlag(short value) {
        this.dimDecimalSeparatorFlag.setValue(Short.valueOf(value));
    }

    /**
     * Applies to current unit (main unit) linear measurements
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty linearFactor;

    /**
     * Reads the code-47 double.
     */
    public final double getLinearFactor() {
        return this.linearFactor.getValue();
    }

    /**
     * Stores the factor in the code-47 tag. Nothing here applies it to measurements.
     */
    public final void setLinearFactor(double value) {
        this.linearFactor.setValue(Double.valueOf(value));
    }

    /**
     * Dimension angular units multiplier
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty angularScale;

    /**
     * Reads the code-142 double.
     */
    public final double getAngularScale() {
        return this.angularScale.getValue();
    }

    /**
     * Stores the multiplier in the code-142 tag.
     */
    public final void setAngularScale(double value) {
        this.angularScale.setValue(Double.valueOf(value));
    }

    /**
     * Dimension angular offset
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty angularOffset;

    /**
     * Reads the code-145 double.
     */
    public final double getAngularOffset() {
        return this.angularOffset.getValue();
    }

    /**
     * Stores the offset in the code-145 tag.
     */
    public final void setAngularOffset(double value) {
        this.angularOffset.setValue(Double.valueOf(value));
    }

    /**
     * Handle of associated SHX text Style (shape file) or TrueType font
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag styleHandleName;

    /**
     * Reads the code-340 string.
     */
    public final String getStyleHandleName() {
        return this.styleHandleName.getValue();
    }

    /**
     * Stores the handle string in the code-340 tag. No style or font is resolved here.
     */
    public final void setStyleHandleName(String value) {
        this.styleHandleName.setValue(value);
    }

    /**
     * Dimension text height
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty textHeight;

    /**
     * Reads the code-140 double.
     */
    public final double getTextHeight() {
        return this.textHeight.getValue();
    }

    /**
     * Stores the height in the code-140 tag. Zero and negative values are accepted.
     */
    public final void setTextHeight(double value) {
        this.textHeight.setValue(Double.valueOf(value));
    }

    /**
     * Vertical dimension text placement
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimTextHAlign;

    /**
     * Reads the code-284 tag.
     */
    public final short getDimTextHAlign() {
        return this.dimTextHAlign.getValue();
    }

    /**
     * Stores the value in the code-284 tag as given.
     */
    public final void setDimTextHAlign(short value) {
        this.dimTextHAlign.setValue(Short.valueOf(value));
    }

    /**
     * Final ShortTag for code 270.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag ticksFlag;

    /**
     * Reads the code-270 tag.
     */
    public final short getTicksFlag() {
        return this.ticksFlag.getValue();
    }

    /**
     * Stores any short in the code-270 tag.
     */
    public final void setTicksFlag(short value) {
        this.ticksFlag.setValue(Short.valueOf(value));
    }

    /**
     * Final ShortTag for code 288. Its value is a short, not a double.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimTickSize;

    /**
     * Reads the code-288 tag as a short.
     */
    public final short getDimTickSize() {
        return this.dimTickSize.getValue();
    }

    /**
     * Stores the size in the code-288 tag. Fractional sizes cannot be passed, because the
     * parameter is a short.
     */
    public final void setDimTickSize(short value) {
        this.dimTickSize.setValue(Short.valueOf(value));
    }

    /**
     * Final ShortTag for code 78.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag textColorFlag;

    /**
     * Reads the code-78 tag.
     */
    public final short getTextColorFlag() {
        return this.textColorFlag.getValue();
    }

    /**
     * Stores the flag in the code-78 tag.
     */
    public final void setTextColorFlag(short value) {
        this.textColorFlag.setValue(Short.valueOf(value));
    }

    /**
     * Controls suppression of dimension lines: 0 - Default
     * 1 - Suppress First
     * 2 - Suppress Second
     * 3 - Suppress All
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag dimSuppressFlag;

    /**
     * Reads the code-70 tag. Per the field comment, 3 means both lines are suppressed.
     */
    public final short getDimSuppressFlag() {
        return this.dimSuppressFlag.getValue();
    }

    /**
     * Stores 0 to 3 as the field comment lists, or any other short, in the code-70 tag.
     */
    public final void setDimSuppressFlag(short value) {
        this.dimSuppressFlag.setValue(Short.valueOf(value));
    }

    /**
     * Class being described
     */
    private final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag blockNameRecord;

    /**
     * Reads the code-2 string, which is the first tag the constructor creates.
     */
    public final String getBlockNameRecord() {
        return this.blockNameRecord.getValue();
    }

    /**
     * Replaces only the string held by the code-2 tag. The tag instance stays the same.
     */
    public final void setBlockNameRecord(String value) {
        this.blockNameRecord.setValue(value);
    }


    /**
     * Returns the code-73 tag itself, the same instance that getTextAngleType reads. Because
     * textAngleType is final, a value set through this tag shows in getTextAngleType, and a value
     * set through setTextAngleType shows here.
     */
    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getDimensionStyleTextAngle() {
        return this.textAngleType;
    }
}
