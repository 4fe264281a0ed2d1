package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.textlayout.TextRunParser;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

import java.util.Iterator;

/**
 * represents a multiline text object.
 * 
 */
public class MText extends DwgEntity {
    /**
     *  extended text.
     */
    private final StringTag extendedText;

    /**
     *  text string chunks.
     */
    private ObjectList<StringTag> textChunks;

    /**
     *  attachment point tag.
     */
    private final ShortTag attachmentPoint;

    /**
     *  background fill tag.
     */
    private final IntTag backgroundFill;

    /**
     *  background color tag.
     */
    private final IntTag backgroundColor;

    /**
     *  line spacing style tag.
     */
    private final ShortTag lineSpacingStyle;

    /**
     *  column count tag
     */
    private final ShortTag columnCount;

    /**
     *  Column type tag
     */
    private final ShortTag columnType;

    /**
     *  tab stop spacing property. Code: 49
     */
    private final DoubleProperty tabSpacing;

    /**
     *  Dynamic column data items.
     */
    private final ObjectList<DoubleProperty> dataItems;

    /**
     *  column auto height flag.
     */
    private final ShortTag columnAutoHeight;

    /**
     *  line spacing scale property. Code: 48
     */
    private final DoubleProperty lineSpacingScale;

    /**
     *  The direction.
     */
    private Point3D direction;

    /**
     *  drawing direction property.
     */
    private final ShortTag drawingDirection;

    /**
     *  Fill box scale property. Code: 45
     */
    private final DoubleProperty fillBoxScale;

    /**
     *  Background fill color.
     */
    private ShortTag backgroundFillColor;

    /**
     *  The horizontal width.
     */
    private final DoubleProperty horizontalWidth;

    /**
     *  The text height.
     */
    private final DoubleProperty textHeight;

    /**
     *  The location.
     */
    private Point3D location;

    /**
     *  paragraph alignment property.
     */
    private ShortTag paragraphAlignmentProperty;

    /**
     *  rectangle width property
     */
    private final DoubleProperty rectangleWidth;

    /**
     *  rotation angle property.
     */
    private final DoubleProperty rotationAngle;

    /**
     *  Line spacing property Code: 44.
     */
    private DoubleProperty lineSpacing;

    /**
     *  text string.
     */
    private final StringTag text;

    /**
     *  text style name.
     */
    private final StringTag textStyle;

    /**
     *  Rectangle height.
     */

    private final DoubleProperty rectangleHeight;

    /**
     * Line spacing factor for MText.
     */
    private DoubleProperty lineSpacingFactor;

    /**
     *  color true RGB property
     */
    private final IntTag trueColor;

    /**
     *  BLUE color property
     */
    private final IntTag colorBlue;

    /**
     *  GREEN color property
     */
    private final IntTag colorGreen;

    /**
     *  RED color property
     */
    private final IntTag colorRed;

    /**
     *  ALPHA color property
     */
    private final IntTag colorAlpha;

    /**
     *  Brightness property
     */
    private final IntTag colorBrightness;

    /**
     *  Saturation property
     */
    private final IntTag colorSaturation;

    /**
     *  Hue property
     */
    private final IntTag colorHue;

    /**
     *  Transparency property
     */
    private final IntTag colorTransparency;

    /**
     *  Shade property
     */
    private final IntTag colorShade;

    /**
     *  Color name.
     */
    private final StringTag colorName;

    /**
     *  Color book name.
     */
    private final StringTag colorBookName;

    /**
     *  Font name
     */
    private final StringTag fontName;

    /**
     *  Bigfont name
     */
    private final StringTag bigFontName;

    /**
     *  Font face name
     */
    private final StringTag fontFaceName;

    /**
     *  Font style name
     */
    private final StringTag fontStyleName;

    /**
     *  Font subtype
     */
    private final StringTag fontSubtype;

    /**
     *  Font Weight
     */
    private final StringTag fontWeight;

    /**
     *  Font family name
     */
    private final StringTag fontFamilyName;

    /**
     *  String for the font description string
     */
    private final StringTag fontDescription;

    /**
     * Initializes a new instance of the MText class.
     */
    public MText() {
        // Entity type 26 is set here, while getTypeCode returns 0x2c (44); the two are separate
        // values.
        setEntityType(26);
        // The normal is registered with this entity under the AcDbMText subclass name, as are the
        // location and direction points below.
        getNormal().register("AcDbMText", this);
        // Point3D.create takes the X, Y and Z group codes, here 10, 20 and 30; direction below
        // uses 11, 21 and 31.
        location = Point3D.create(10, 20, 30);
        location.register("AcDbMText", this);
        //code 40 
        textHeight = new DoubleProperty(40);
        // code 41 
        rectangleWidth = new DoubleProperty(41);
        // code 46 
        lineSpacingFactor = (DoubleProperty) TagFactory.create(46, this, "AcDbMText");
        // code 71 
        attachmentPoint = new ShortTag(71);
        // code 72 
        drawingDirection = new ShortTag(72);
        // code 1 
        text = new StringTag(1);
        // code 3 
        extendedText = new StringTag(3);
        // The list starts empty rather than null, so writeSubclassData can iterate it and setText can
        // clear it without a null check.
        textChunks = new ObjectList<StringTag>();
        // code 7 
        textStyle = new StringTag(7, 1, DxfStrings.defaultStyleName);
        // code 11 21 31 
        direction = Point3D.create(11, 21, 31);
        direction.register("AcDbMText", this);
        // code 42 
        horizontalWidth = new DoubleProperty(42);
        // code 43 
        rectangleHeight = (DoubleProperty) TagFactory.create(43);
        // code 50 
        rotationAngle = (DoubleProperty) TagFactory.create(50);
        // code 73 
        paragraphAlignmentProperty = (ShortTag) TagFactory.create(73);
        // Line spacing property code 44 
        lineSpacing = (DoubleProperty) TagFactory.create(44);
        // code 90 
        backgroundFill = (IntTag) TagFactory.create(90, this, "AcDbMText");
        // code 63 
        backgroundFillColor = (ShortTag) TagFactory.create(63, this, "AcDbMText");
        // Fill box scale property code 45 
        fillBoxScale = (DoubleProperty) TagFactory.create(45, 1);
        // code 441 
        backgroundColor = (IntTag) TagFactory.create(441, 1);
        // columnAutoHeight property code 75
        columnAutoHeight = (ShortTag) TagFactory.create(75, 1);
        // columnCount property code 76 
        columnCount = (ShortTag) TagFactory.create(76, 1);
        // columnType property code 78 
        columnType = (ShortTag) TagFactory.create(78, 1);
        // Line spacing style property 79 
        lineSpacingStyle = (ShortTag) TagFactory.create(79, 1);
        // Line spacing scale property code 48 
        lineSpacingScale = (DoubleProperty) TagFactory.create(48, 1);
        // Tab spacing property code 49 
        tabSpacing = (DoubleProperty) TagFactory.create(49, 1);
        // This field is final and has no setter, so callers add column data through the list
        // returned by getDataItems.
        dataItems = new ObjectList<DoubleProperty>();
        // True Color property code 420 
        trueColor = (IntTag) TagFactory.create(420, this, "AcDbMText");
        // ColorBlue property code 421 
        colorBlue = (IntTag) TagFactory.create(421, this, "AcDbMText");
        // ColorGreen property code 422 
        colorGreen = (IntTag) TagFactory.create(422, this, "AcDbMText");
        // ColorRed property code 423 
        colorRed = (IntTag) TagFactory.create(423, this, "AcDbMText");
        // ColorAlpha property code 424 
        colorAlpha = (IntTag) TagFactory.create(424, this, "AcDbMText");
        // ColorBrightness property code 425 
        colorBrightness = (IntTag) TagFactory.create(425, this, "AcDbMText");
        // ColorSaturation property code 426 
        colorSaturation = (IntTag) TagFactory.create(426, this, "AcDbMText");
        // ColorHue property code 427 
        colorHue = (IntTag) TagFactory.create(427, this, "AcDbMText");
        // ColorTransparency property code 428 
        colorTransparency = (IntTag) TagFactory.create(428, this, "AcDbMText");
        // ColorShade property code 429 
        colorShade = (IntTag) TagFactory.create(429, this, "AcDbMText");
        // ColorName property code 430 
        colorName = (StringTag) TagFactory.create(430, this, "AcDbMText");
        // ColorBookName property code 431 
        colorBookName = (StringTag) TagFactory.create(431, this, "AcDbMText");
        // FontName property code 432 
        fontName = (StringTag) TagFactory.create(432, this, "AcDbMText");
        // BigFontName property code 433 
        bigFontName = (StringTag) TagFactory.create(433, this, "AcDbMText");
        // FontFaceName property code 434 
        fontFaceName = (StringTag) TagFactory.create(434, this, "AcDbMText");
        // FontStyleName property code 435 
        fontStyleName = (StringTag) TagFactory.create(435, this, "AcDbMText");
        // FontSubtype property code 436 
        fontSubtype = (StringTag) TagFactory.create(436, this, "AcDbMText");
        //  FontWeight property code 437 
        fontWeight = (StringTag) TagFactory.create(437, this, "AcDbMText");
        //  FontFamilyName property code 438 
        fontFamilyName = (StringTag) TagFactory.create(438, this, "AcDbMText");
        //  FontDescription property code 439 
        fontDescription = (StringTag) TagFactory.create(439, this, "AcDbMText");

        // Only tags built with a plain constructor, TagFactory.create(code) or
        // TagFactory.create(code, 1) are registered here. Tags created with
        // TagFactory.create(code, this, "AcDbMText") are not in this list, and neither are
        // extendedText, textChunks and dataItems.
        addTag("AcDbMText", textHeight);
        addTag("AcDbMText", rectangleWidth);
        addTag("AcDbMText", drawingDirection);
        addTag("AcDbMText", text);
        addTag("AcDbMText", textStyle);
        addTag("AcDbMText", horizontalWidth);
        addTag("AcDbMText", rectangleHeight);
        addTag("AcDbMText", rotationAngle);
        addTag("AcDbMText", paragraphAlignmentProperty);
        addTag("AcDbMText", lineSpacing);
        addTag("AcDbMText", fillBoxScale);
        addTag("AcDbMText", backgroundColor);
        addTag("AcDbMText", columnAutoHeight);
        addTag("AcDbMText", columnCount);
        addTag("AcDbMText", columnType);
        addTag("AcDbMText", lineSpacingStyle);
        addTag("AcDbMText", lineSpacingScale);
        addTag("AcDbMText", tabSpacing);
        addTag("AcDbMText", attachmentPoint);
    }

    /**
     * Gets the true color of the background fill (group 420 of AcDbMText).
     * @return Integer representing a true color value.
     */
    public final int getBackgroundTrueColor() {
        return this.trueColor.getValue();
    }

    public final void setBackgroundTrueColor(int value) {
        this.trueColor.setValue(value);
    }

    /**
     * Gets a ColorBlue property color value.
     * Integer representing an Blue color value.
     * @return Integer representing an Blue color value.
     */
    public final int getColorBlue() {
        return this.colorBlue.getValue();
    }

    public final void setColorBlue(int value) {
        this.colorBlue.setValue(value);
    }

    /**
     * Gets a ColorGreen property color value.
     * Integer representing an Green color value.
     * @return Integer representing an Green color value.
     */
    public final int getColorGreen() {
        return this.colorGreen.getValue();
    }

    public final void setColorGreen(int value) {
        this.colorGreen.setValue(value);
    }

    /**
     * Gets a ColorRed property color value.
     * Integer representing an Red color value.
     * @return Integer representing an Red color value.
     */
    public final int getColorRed() {
        return this.colorRed.getValue();
    }

    public final void setColorRed(int value) {
        this.colorRed.setValue(value);
    }

    /**
     * Gets a ColorAlpha property color value.
     * @return Integer representing an Alpha value.
     */
    public final int getColorAlpha() {
        return this.colorAlpha.getValue();
    }

    public final void setColorAlpha(int value) {
        this.colorAlpha.setValue(value);
    }

    /**
     * Gets a ColorBrightness property color value.
     * Integer representing an Brightness value.
     * @return Integer representing a Brightness value.
     */
    public final int getColorBrightness() {
        return this.colorBrightness.getValue();
    }

    public final void setColorBrightness(int value) {
        this.colorBrightness.setValue(value);
    }

    /**
     * Gets a ColorSaturation property color value.
     * Integer representing an Saturation value.
     * @return Integer representing a Saturation value.
     */
    public final int getColorSaturation() {
        return this.colorSaturation.getValue();
    }

    public final void setColorSaturation(int value) {
        this.colorSaturation.setValue(value);
    }

    /**
     * Gets a ColorHue property color value.
     * Integer representing an Hue value.
     * @return Integer representing a Hue value.
     */
    public final int getColorHue() {
        return this.colorHue.getValue();
    }

    public final void setColorHue(int value) {
        this.colorHue.setValue(value);
    }

    /**
     * Gets a ColorTransparency property color value.
     * Integer representing an Transparency value.
     * @return Integer representing a Transparency value.
     */
    public final int getColorTransparency() {
        return this.colorTransparency.getValue();
    }

    public final void setColorTransparency(int value) {
        this.colorTransparency.setValue(value);
    }

    /**
     * Gets a ColorShade property color value.
     * Integer representing a Shade value.
     * @return Integer representing a Shade value.
     */
    public final int getColorShade() {
        return this.colorShade.getValue();
    }

    public final void setColorShade(int value) {
        this.colorShade.setValue(value);
    }

    /**
     * Gets the color name of the background fill (group 430 of AcDbMText).
     * @return String for the color name.
     */
    public final String getBackgroundColorName() {
        return this.colorName.getValue();
    }

    public final void setBackgroundColorName(String value) {
        this.colorName.setValue(value);
    }

    /**
     * Gets a ColorBookName property value.
     * @return String for the color book name.
     */
    public final String getColorBookName() {
        return this.colorBookName.getValue();
    }

    public final void setColorBookName(String value) {
        this.colorBookName.setValue(value);
    }

    /**
     * Gets a FontName property value.
     * @return String for the Font Name.
     */
    public final String getFontName() {
        return this.fontName.getValue();
    }

    public final void setFontName(String value) {
        this.fontName.setValue(value);
    }

    /**
     * Gets a BigFontName property value.
     * @return String for the Bigfont Name.
     */
    public final String getBigFontName() {
        return this.bigFontName.getValue();
    }

    public final void setBigFontName(String value) {
        this.bigFontName.setValue(value);
    }

    /**
     * Gets a FontFaceName property value.
     * @return String for the Font Face Name.
     */
    public final String getFontFaceName() {
        return this.fontFaceName.getValue();
    }

    public final void setFontFaceName(String value) {
        this.fontFaceName.setValue(value);
    }

    /**
     * Gets a FontStyleName property value.
     * String for the Font Style Name
     * @return String for the Font Style Name
     */
    public final String getFontStyleName() {
        return this.fontStyleName.getValue();
    }

    public final void setFontStyleName(String value) {
        this.fontStyleName.setValue(value);
    }

    /**
     * Gets a FontSubtype property value.
     * String for the Font Subtype
     * @return String for the Font Subtype
     */
    public final String getFontSubtype() {
        return this.fontSubtype.getValue();
    }

    public final void setFontSubtype(String value) {
        this.fontSubtype.setValue(value);
    }

    /**
     * Gets a FontWeight property value.
     * String for the Font Weight
     * @return String for the Font Weight
     */
    public final String getFontWeight() {
        return this.fontWeight.getValue();
    }

    public final void setFontWeight(String value) {
        this.fontWeight.setValue(value);
    }

    /**
     * Gets a FontFamilyName property value.
     * String for the Font Family Name
     * @return String for the Font Family Name
     */
    public final String getFontFamilyName() {
        return this.fontFamilyName.getValue();
    }

    public final void setFontFamilyName(String value) {
        this.fontFamilyName.setValue(value);
    }

    /**
     * Gets a FontDescription property value.
     * String detail font description
     * @return String detail font description
     */
    public final String getFontDescription() {
        return this.fontDescription.getValue();
    }

    public final void setFontDescription(String value) {
        this.fontDescription.setValue(value);
    }

    @Override
    public void accept(NodeVisitor v) {
        v.visit(this);
    }


    /**
     * Gets a Line spacing property factor value. Code:46
     * @return Line spacing factor for MText.
     */
    public final DoubleProperty getLineSpacingFactor() {
        return lineSpacingFactor;
    }

    /**
     * writeSubclassData writes this field, so the replacement tag, not the one created in the
     * constructor, is emitted as group 46.
     */
    public final void setLineSpacingFactor(DoubleProperty value) {
        lineSpacingFactor = value;
    }

    /**
     * Gets a extended text property value. Code:3
     * @return Extended text property value.
     */
    public final String getExtendedText() {
        return extendedText.getValue();
    }

    /**
     * This changes only extendedText. textChunks, which writeSubclassData writes as group 3, is left as
     * it is.
     */
    public final void setExtendedText(String value) {
        extendedText.setValue(value);
    }

    /**
     * Gets a list of text string tags.
     * @return list of text string tags.
     */
    public final ObjectList<StringTag> getTextChunks() {
        return textChunks;
    }

    /**
     * This replaces the list that writeSubclassData emits as group 3 entries without touching text or
     * extendedText. getFullText reads extendedText, not this list, so the two can disagree.
     */
    public final void setTextChunks(ObjectList<StringTag> value) {
        textChunks = value;
    }

    /**
     * Gets a attachment point property. Code:71
     * @return attachment point property.
     */
    public final int getAttachmentPoint() {
        return attachmentPoint.getValue();
    }

    /**
     * Values outside the short range wrap on the cast, e.g. 65537 becomes 1 and 32768 becomes
     * -32768.
     */
    public final void setAttachmentPoint(int value) {
        attachmentPoint.setValue((short) value);
    }

    /**
     * Gets the background fill property.
     * @return background fill property.
     */
    public final int getBackgroundFill() {
        return backgroundFill.getValue().intValue();
    }

    /**
     * Only the low 16 bits are kept, so the stored value is always in 0..65535. For example, -1 is
     * stored as 65535 and 0x12345 as 0x2345.
     */
    public final void setBackgroundFill(int value) {
        backgroundFill.setValue(value & 0xffff);
    }

    /**
     * Gets the background color property.
     * @return background color property.
     */
    public final int getBackgroundColor() {
        return backgroundColor.getValue();
    }

    public final void setBackgroundColor(int value) {
        backgroundColor.setValue(value);
    }

    /**
     * Gets the background fill color property.
     * @return background fill color property.
     */
    public final ShortTag getBackgroundFillColor() {
        return backgroundFillColor;
    }

    /**
     * writeSubclassData writes whatever tag this field holds, so the replacement is what gets emitted.
     */
    public final void setBackgroundFillColor(ShortTag value) {
        backgroundFillColor = value;
    }

    /**
     * Gets the line spacing style property. Code:79.
     * @return line spacing style property.
     */
    public final short getLineSpacingStyle() {
        return lineSpacingStyle.getValue();
    }

    public final void setLineSpacingStyle(short value) {
        lineSpacingStyle.setValue(value);
    }

    /**
     * Gets the column count property.
     * @return column count property.
     */
    public final short getColumnCount() {
        return columnCount.getValue();
    }

    public final void setColumnCount(short value) {
        columnCount.setValue(value);
    }

    /**
     * Gets the column type property.
     * @return column type property.
     */
    public final short getColumnType() {
        return columnType.getValue();
    }

    public final void setColumnType(short value) {
        columnType.setValue(value);
    }

    /**
     * Gets the tab spacing property.
     * @return tab spacing property.
     */
    public final double getTabSpacing() {
        return tabSpacing.getValue();
    }

    public final void setTabSpacing(double value) {
        tabSpacing.setValue(value);
    }

    /**
     * Gets the column auto height property.
     * @return column auto height property.
     */
    public final short getColumnAutoHeight() {
        return columnAutoHeight.getValue();
    }

    public final void setColumnAutoHeight(short value) {
        columnAutoHeight.setValue(value);
    }

    /**
     * Gets a line spacing scale property.
     * @return  line spacing scale property.
     */
    public final double getLineSpacingScale() {
        return lineSpacingScale.getValue();
    }

    public final void setLineSpacingScale(double value) {
        lineSpacingScale.setValue(value);
    }

    /**
     * Gets the direction.
     * @return the direction.
     */
    public final Point3D getDirection() {
        return direction;
    }

    /**
     * writeSubclassData reads this field, so the new point's coordinates are written as groups 11, 21
     * and 31.
     */
    public final void setDirection(Point3D value) {
        direction = value;
    }

    /**
     * Gets a drawing direction.
     * @return group code:72 drawing direction
     */
    public final int getDrawingDirection() {
        return drawingDirection.getValue();
    }

    /**
     * The value goes through the same short cast as setAttachmentPoint, with the same wrapping.
     */
    public final void setDrawingDirection(int value) {
        drawingDirection.setValue((short) (value));
    }

    /**
     * Gets a Fill box scale property.
     * @return fill box scale property.
     */
    public final double getFillBoxScale() {
        return fillBoxScale.getValue();
    }

    public final void setFillBoxScale(double value) {
        fillBoxScale.setValue(value);
    }

    /**
     * Gets a horizontal width property.
     * @return horizontal width property.
     */
    public final double getHorizontalWidth() {
        return horizontalWidth.getValue();
    }

    public final void setHorizontalWidth(double value) {
        horizontalWidth.setValue(value);
    }

    /**
     * Gets a text height property.
     * @return text height property.
     */
    public final double getTextHeight() {
        return textHeight.getValue();
    }

    public final void setTextHeight(double value) {
        textHeight.setValue(value);
    }

    /**
     * Gets a location.
     * @return the location.
     */
    public final Point3D getLocation() {
        return location;
    }

    /**
     * writeSubclassData reads this field, so the new point's coordinates are written as groups 10, 20
     * and 30.
     */
    public final void setLocation(Point3D value) {
        location = value;
    }

    /**
     * Gets a paragraph alignment property.
     * @return paragraph alignment property.
     */
    public final int getParagraphAlignment() {
        return paragraphAlignmentProperty.getValue();
    }

    /**
     * The value goes through the same short cast as setAttachmentPoint. It is written into
     * whichever tag paragraphAlignmentProperty currently holds.
     */
    public final void setParagraphAlignment(int value) {
        paragraphAlignmentProperty.setValue((short) (value));
    }

    /**
     * Gets a paragraph alignment property tag.
     * @return paragraph alignment property tag.
     */
    public final ShortTag getParagraphAlignmentProperty() {
        return paragraphAlignmentProperty;
    }

    /**
     * getParagraphAlignment, setParagraphAlignment and writeSubclassData all act on the tag held here
     * after replacement.
     */
    public final void setParagraphAlignmentProperty(ShortTag value) {
        paragraphAlignmentProperty = value;
    }

    /**
     * Gets the rectangle width property.
     * @return rectangle width property.
     */
    public final double getRectangleWidth() {
        return rectangleWidth.getValue();
    }

    public final void setRectangleWidth(double value) {
        rectangleWidth.setValue(value);
    }

    /**
     * Gets the rotation angle property.
     * @return rotation angle property.
     */
    public final double getRotationAngle() {
        return rotationAngle.getValue();
    }

    public final void setRotationAngle(double value) {
        rotationAngle.setValue(value);
    }

    /**
     * Gets the line spacing property.
     * @return line spacing property.
     */
    public final DoubleProperty getLineSpacing() {
        return lineSpacing;
    }

    /**
     * writeSubclassData writes whatever tag this field holds, so the replacement is what gets emitted.
     */
    public final void setLineSpacing(DoubleProperty value) {
        lineSpacing = value;
    }

    /**
     * Gets the text.
     * @return the text.
     */
    public final String getText() {
        return text.getValue();
    }

    /**
     * Replaces text, extendedText and textChunks together so that they stay consistent with each
     * other. Setting the three through their own setters does not keep them in step.
     */
    public final void setText(String value) {
        // Long text is split into 250-character chunks; the remainder stays in the main text tag
        if ((value != null) && ((value.length() > 250))) {
            // This one-element array is an out parameter that receives the remainder of the
            // division.
            int[] divideremainder = new int[1];
            // selectionLength is the number of full 250-character chunks, and divideremainder[0]
            // holds the characters left over. For a 600-character value that is 2 chunks and a
            // remainder of 100. For a 500-character value it is 2 chunks and a remainder of 0.
            int selectionLength = MathUtils.divide((value.length()), 250, divideremainder);
            int lastSegmentLength = divideremainder[0];
            // A new list replaces the old one here. A list obtained earlier from getTextChunks
            // therefore keeps its previous chunks, while the short-text branch below clears the
            // current list in place.
            textChunks = new ObjectList<StringTag>(selectionLength);
            int selectionStart = 0;
            for (int i = 0; i < selectionLength; i++) {
                StringTag tag = (StringTag) TagFactory.create(3);
                // StringHelper.substring is called with a start and a length, so each tag holds
                // exactly 250 characters: positions 0-249, then 250-499, and so on.
                tag.setValue(StringHelper.substring(value, selectionStart, 250));
                textChunks.addItem(tag);
                selectionStart += 250;
            }
            // extendedText holds every character covered by the chunks, which is the same text as
            // the chunks joined; for 600 characters that is the first 500. writeSubclassData does not
            // write this value, only the chunk list.
            extendedText.setValue(StringHelper.substring(value, 0, selectionStart));
            // The main text keeps only the tail, which is shorter than 250 characters, e.g. the
            // last 100 of 600. When the length is an exact multiple of 250 the tail is empty, and
            // the main text becomes an empty string rather than null.
            text.setValue(lastSegmentLength > 0 ? StringHelper.substring(value, selectionStart, lastSegmentLength) : StringHelper.EMPTY);
        } else {
            // A value of exactly 250 characters or fewer stays whole in the main text, and null is
            // stored as it is.
            text.setValue(value);
            // Clearing extendedText makes getFullText return only the main text.
            extendedText.setValue(null);
            // Clearing the chunks stops writeSubclassData from emitting group 3 entries left over from
            // an earlier long value. clear() acts on whatever list the field holds, including one
            // passed in through setTextChunks.
            textChunks.clear();
        }
    }

    /**
     * Returns full text value. Text and ExtendedText values are concatinated.
     * @return full text value. Text and ExtendedText values are concatinated.
     */
    public final String getFullText() {
        // With no extended text, the main text is returned as it is, which may be null.
        if (StringHelper.isNullOrEmpty(getExtendedText())) {
            return getText();
        } else if (getText() == null) {
            return getExtendedText();
        } else if (getText().length() < 250) {
            // After setText has split a long value, the main text is the short tail. Extended text
            // followed by main text therefore rebuilds the original: 500 + 100 characters for a
            // 600-character input.
            return StringHelper.concat(new String[]{getExtendedText(), getText()});
        } else {
            // A main text of 250 characters or more cannot be a tail left by setText, so it is
            // placed first and the extended text is appended after it.
            return StringHelper.concat(new String[]{getText(), getExtendedText()});
        }
    }

    /**
     * Gets a full text string without any formatting symbols in it.
     * @return full text string without any formatting symbols in it.
     * @see TextRunParser#toPlainText(String)
     */
    public final String getPlainTextWithoutFormatting() {
        // Formatting is stripped from getFullText, so the result covers both extendedText and the
        // main text.
        return TextRunParser.toPlainText(getFullText());
    }

    /**
     * Gets the text style name. If textStyle is not set returns "STANDARD".
     * @return the text style name. If textStyle is not set returns "STANDARD".
     */
    public final String getTextStyle() {
        // The tag's constructor default is used only when isSet() reports true; an unset style
        // reads as STANDARD.
        if (textStyle.isOverridden()) {
            return this.textStyle.getValue();
        } else {
            return "STANDARD";
        }
    }

    public final void setTextStyle(String value) {
        textStyle.setValue(value);
    }

    /**
     * Gets the rectangle height property
     * @return rectangle height property
     */
    public final double getRectangleHeight() {
        return rectangleHeight.getValue();
    }

    public final void setRectangleHeight(double value) {
        rectangleHeight.setValue(value);
    }

    /**
     * Gets the data items.
     * @return  Dynamic column data items.
     */
    public final ObjectList<DoubleProperty> getDataItems() {
        return dataItems;
    }

    /**
     * Gets the entity dxf type int code.
     * @return The entity dxf type int code.
     */

    public int getTypeCode() {
        // 0x2c is 44, a different number from the 26 given to setEntityType.
        return 0x2c;
    }

    /**
     * Writes the entity in a fixed order: base entity data, the AcDbMText subclass marker, the
     * MText fields, and finally extended data and owner. Reordering these calls changes the layout
     * of the written entity.
     */
    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeEntity(writer, stream);
        // The subclass marker is written before any MText group code so that the codes after it
        // fall under AcDbMText.
        writer.writeNamedString(stream, "100", "AcDbMText");
        // Location, text height, rectangle width, attachment point, drawing direction and the main
        // text go through writeNamed* without the propertiesBySubclass table. The remaining fields use the
        // writeXxxField calls that take it.
        writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getCurrent()), this.location.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getCurrent()), this.location.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getCurrent()), this.location.getZ());

        //normal
        writer.writeDoubleField(propertiesBySubclass, stream, 210, this.getNormal().getX(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 220, this.getNormal().getY(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 230, this.getNormal().getZ(), "AcDbMText");

        writer.writeNamedDouble(stream, IntFormatter.format(40, Culture.getCurrent()), this.getTextHeight());
        writer.writeNamedDouble(stream, IntFormatter.format(41, Culture.getCurrent()), this.getRectangleWidth());
        writer.writeDoubleField(propertiesBySubclass, stream, 50, this.getRotationAngle(), "AcDbMText");
        // lineSpacingFactor, paragraphAlignmentProperty, lineSpacing and backgroundFillColor are
        // written from their current field values. A tag replaced through its setter is therefore
        // what ends up in the output.
        writer.writeItemField(propertiesBySubclass, stream, 46, lineSpacingFactor, "AcDbMText");
        writer.writeNamedShort(stream, IntFormatter.format(71, Culture.getCurrent()), (short) this.getAttachmentPoint());
        writer.writeNamedShort(stream, IntFormatter.format(72, Culture.getCurrent()), (short) this.getDrawingDirection());
        {
            // Each chunk is written as group 3 before the group 1 main text. This matches the DXF
            // layout, where a long string is stored as 250-character group 3 pieces followed by a
            // final group 1 piece.
            Iterator listEnumerator = this.textChunks.iterator();
            // The finally block disposes the iterator if it implements Disposable, even when a
            // write throws.
            try {
                StringTag t;
                while (listEnumerator.hasNext()) {
                    t = (StringTag) listEnumerator.next();
                    writer.writeNamedString(stream, IntFormatter.format(3, Culture.getCurrent()), t.getValue());
                }
            } finally {
                { if (TypeChecks.isInstanceOf(listEnumerator, Disposable.class)) ((Disposable) listEnumerator).dispose(); }
            }
        }
        // getText is either the short tail left by setText, or the whole string when it is 250
        // characters or fewer.
        writer.writeNamedString(stream, IntFormatter.format(1, Culture.getCurrent()), this.getText());
        // This goes through getTextStyle, so an unset style is written as STANDARD.
        writer.writeStringField(propertiesBySubclass, stream, 7, this.getTextStyle(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 11, this.direction.getX(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 21, this.direction.getY(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 31, this.direction.getZ(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 42, this.getHorizontalWidth(), "AcDbMText");
        writer.writeDoubleField(propertiesBySubclass, stream, 43, this.getRectangleHeight(), "AcDbMText");
        writer.writeProperty(stream, paragraphAlignmentProperty);
        writer.writeProperty(stream, lineSpacing);
        // When the value was set through setBackgroundFill, it is already limited to the range
        // 0..65535.
        writer.writeIntField(propertiesBySubclass, stream, 90, this.getBackgroundFill(), "AcDbMText");

        writer.writeIntField(propertiesBySubclass, stream, 420, this.getBackgroundTrueColor(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 421, this.getColorBlue(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 422, this.getColorGreen(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 423, this.getColorRed(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 424, this.getColorAlpha(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 425, this.getColorBrightness(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 426, this.getColorSaturation(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 427, this.getColorHue(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 428, this.getColorTransparency(), "AcDbMText");
        writer.writeIntField(propertiesBySubclass, stream, 429, this.getColorShade(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 430, this.getBackgroundColorName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 431, this.getColorBookName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 432, this.getFontName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 433, this.getBigFontName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 434, this.getFontFaceName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 435, this.getFontStyleName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 436, this.getFontSubtype(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 437, this.getFontWeight(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 438, this.getFontFamilyName(), "AcDbMText");
        writer.writeStringField(propertiesBySubclass, stream, 439, this.getFontDescription(), "AcDbMText");

        writer.writeProperty(stream, backgroundFillColor);

        // 45
        writer.writeDoubleField(propertiesBySubclass, stream, 45, this.getFillBoxScale(), "AcDbMText");
        // 441
        writer.writeIntField(propertiesBySubclass, stream, 441, this.getBackgroundColor(), "AcDbMText");

        // 75
        writer.writeShortField(propertiesBySubclass, stream, 75, this.getColumnAutoHeight(), "AcDbMText");
        // 76
        writer.writeShortField(propertiesBySubclass, stream, 76, this.getColumnCount(), "AcDbMText");
        // 78
        writer.writeShortField(propertiesBySubclass, stream, 78, this.getColumnType(), "AcDbMText");
        // 79
        writer.writeShortField(propertiesBySubclass, stream, 79, this.getLineSpacingStyle(), "AcDbMText");
        // 48
        writer.writeDoubleField(propertiesBySubclass, stream, 48, this.getLineSpacingScale(), "AcDbMText");
        // 49
        writer.writeDoubleField(propertiesBySubclass, stream, 49, this.getTabSpacing(), "AcDbMText");
        // Extended data and the owner reference come after all AcDbMText fields.
        writer.writeAppEntries(stream, getExtensionData());
        writer.writeOwnerHandle(stream, getOwnerHandle());
    }

}
