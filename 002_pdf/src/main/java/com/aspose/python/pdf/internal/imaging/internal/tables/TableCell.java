/*
 * Holds one cell style as a fixed set of tag objects. The constructor creates each one from its
 * group code through TagFactory, and a getter returns it. Unlike the tags of TableStyle, these are
 * created with only a group code, without an owning entity or subclass name. Callers read and set
 * values through the returned tags; the fields themselves never change after construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.tables;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The cell style of one row type of a table style (data, header, title): text style (7), height
 * (140), alignment (170), text and fill colors (62, 63), fill flag (283), data and unit type (90,
 * 91), format (1), and for the six borders (top, horizontal inside, bottom, left, vertical inside,
 * right) their lineweights (274-279), visibility (284-289) and colors (64-69). Each tag carries its
 * group code.
 */
public class TableCell {
    /**
     * Each field is final and assigned once in the constructor, so a getter always returns the
     * same tag instance.
     */
    private final StringTag textStyle;
    /**
     * Text height is the only floating-point value; the other values are short or int tags, plus
     * strings for the text style and format.
     */
    private final DoubleProperty textHeight;
    private final ShortTag cellAlignment;
    private final ShortTag textColor;
    private final ShortTag fillColor;
    private final ShortTag fillEnabled;
    /**
     * Data and unit type are int tags, while the other numeric values are short tags.
     */
    private final IntTag dataType;
    private final IntTag unitType;
    private final StringTag format;
    /**
     * The lineweight, visibility and color blocks below each list the six borders in the same
     * order, so the nth field of each block belongs to the same border.
     */
    private final ShortTag topBorderLineWeight;
    private final ShortTag horizontalInsideBorderLineWeight;
    private final ShortTag bottomBorderLineWeight;
    private final ShortTag leftBorderLineWeight;
    private final ShortTag verticalInsideBorderLineWeight;
    private final ShortTag rightBorderLineWeight;
    private final ShortTag topBorderVisibility;
    private final ShortTag horizontalInsideBorderVisibility;
    private final ShortTag bottomBorderVisibility;
    private final ShortTag leftBorderVisibility;
    private final ShortTag verticalInsideBorderVisibility;
    private final ShortTag rightBorderVisibility;
    private final ShortTag topBorderColor;
    private final ShortTag horizontalInsideBorderColor;
    private final ShortTag bottomBorderColor;
    private final ShortTag leftBorderColor;
    private final ShortTag verticalInsideBorderColor;
    private final ShortTag rightBorderColor;

    public TableCell() {
        // Each cast assumes TagFactory returns the matching tag class for that code; a code that
        // maps to another class throws ClassCastException here, when the cell is created.
        this.textStyle = (StringTag) TagFactory.create(7);
        this.textHeight = (DoubleProperty) TagFactory.create(140);
        this.cellAlignment = (ShortTag) TagFactory.create(170);
        this.textColor = (ShortTag) TagFactory.create(62);
        this.fillColor = (ShortTag) TagFactory.create(63);
        this.fillEnabled = (ShortTag) TagFactory.create(283);
        this.dataType = (IntTag) TagFactory.create(90);
        this.unitType = (IntTag) TagFactory.create(91);
        this.format = (StringTag) TagFactory.create(1);
        // Lineweight codes run one after another, so a border's position in the order gives its
        // code: left, the fourth border, is 274 + 3 = 277.
        this.topBorderLineWeight = (ShortTag) TagFactory.create(274);
        this.horizontalInsideBorderLineWeight = (ShortTag) TagFactory.create(275);
        this.bottomBorderLineWeight = (ShortTag) TagFactory.create(276);
        this.leftBorderLineWeight = (ShortTag) TagFactory.create(277);
        this.verticalInsideBorderLineWeight = (ShortTag) TagFactory.create(278);
        this.rightBorderLineWeight = (ShortTag) TagFactory.create(279);
        // Each visibility code is ten above the lineweight code of the same border: top 274 and
        // 284, right 279 and 289.
        this.topBorderVisibility = (ShortTag) TagFactory.create(284);
        this.horizontalInsideBorderVisibility = (ShortTag) TagFactory.create(285);
        this.bottomBorderVisibility = (ShortTag) TagFactory.create(286);
        this.leftBorderVisibility = (ShortTag) TagFactory.create(287);
        this.verticalInsideBorderVisibility = (ShortTag) TagFactory.create(288);
        this.rightBorderVisibility = (ShortTag) TagFactory.create(289);
        // Color codes start right after text color 62 and fill color 63, so the border at position
        // n (top being 0) has code 64 + n: bottom is 66.
        this.topBorderColor = (ShortTag) TagFactory.create(64);
        this.horizontalInsideBorderColor = (ShortTag) TagFactory.create(65);
        this.bottomBorderColor = (ShortTag) TagFactory.create(66);
        this.leftBorderColor = (ShortTag) TagFactory.create(67);
        this.verticalInsideBorderColor = (ShortTag) TagFactory.create(68);
        this.rightBorderColor = (ShortTag) TagFactory.create(69);
    }

    /**
     * Getters return the live tags, not copies of their values, so setting a value through one
     * changes this cell style.
     */
    public final StringTag getTextStyle() {
        return textStyle;
    }

    public final DoubleProperty getTextHeight() {
        return textHeight;
    }

    public final ShortTag getCellAlignment() {
        return cellAlignment;
    }

    public final ShortTag getTextColor() {
        return textColor;
    }

    public final ShortTag getFillColor() {
        return fillColor;
    }

    /**
     * The fill flag is a short tag rather than a boolean, so callers read a number and decide for
     * themselves what counts as on.
     */
    public final ShortTag getFillEnabled() {
        return fillEnabled;
    }

    public final IntTag getDataType() {
        return dataType;
    }

    public final IntTag getUnitType() {
        return unitType;
    }

    public final StringTag getFormat() {
        return format;
    }

    /**
     * The border getters follow the field blocks in order: lineweight, then visibility, then
     * color, each from top to right.
     */
    public final ShortTag getTopBorderLineWeight() {
        return topBorderLineWeight;
    }

    public final ShortTag getHorizontalInsideBorderLineWeight() {
        return horizontalInsideBorderLineWeight;
    }

    public final ShortTag getBottomBorderLineWeight() {
        return bottomBorderLineWeight;
    }

    public final ShortTag getLeftBorderLineWeight() {
        return leftBorderLineWeight;
    }

    public final ShortTag getVerticalInsideBorderLineWeight() {
        return verticalInsideBorderLineWeight;
    }

    public final ShortTag getRightBorderLineWeight() {
        return rightBorderLineWeight;
    }

    /**
     * Visibility is stored as a short for each border, not as a boolean.
     */
    public final ShortTag getTopBorderVisibility() {
        return topBorderVisibility;
    }

    public final ShortTag getHorizontalInsideBorderVisibility() {
        return horizontalInsideBorderVisibility;
    }

    public final ShortTag getBottomBorderVisibility() {
        return bottomBorderVisibility;
    }

    public final ShortTag getLeftBorderVisibility() {
        return leftBorderVisibility;
    }

    public final ShortTag getVerticalInsideBorderVisibility() {
        return verticalInsideBorderVisibility;
    }

    public final ShortTag getRightBorderVisibility() {
        return rightBorderVisibility;
    }

    /**
     * Border colors are short values like text and fill color; this getter returns the code 64
     * tag.
     */
    public final ShortTag getTopBorderColor() {
        return topBorderColor;
    }

    public final ShortTag getHorizontalInsideBorderColor() {
        return horizontalInsideBorderColor;
    }

    public final ShortTag getBottomBorderColor() {
        return bottomBorderColor;
    }

    public final ShortTag getLeftBorderColor() {
        return leftBorderColor;
    }

    public final ShortTag getVerticalInsideBorderColor() {
        return verticalInsideBorderColor;
    }

    /**
     * Last of the color block, code 69, which pairs with lineweight 279 and visibility 289 for the
     * same border.
     */
    public final ShortTag getRightBorderColor() {
        return rightBorderColor;
    }
}
