/*
 * Defines 63 CSS property identifiers as int constants numbered 0 through 62. The static block
 * registers a PascalCase name for each constant through EnumBase.register, once, when the class is
 * first initialised. The constants are plain ints, not instances, so callers pass them around and
 * compare them as numbers. CssPropertyNames keys its hyphenated CSS names by these same values.
 * Adding a property therefore means choosing an unused value, adding an addValue line in the
 * static block, and adding a matching register line in CssPropertyNames.
 */
package com.aspose.python.pdf.internal.css;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The only EnumBase member used here is register. Each identifier is a compile-time int constant,
 * so the Java compiler inlines references to it into calling classes, and changing a value means
 * recompiling those classes too.
 */
public final class CssProperty extends EnumBase {
	// param BackgroundColor
    public static final int BACKGROUND_COLOR = 0;
    // param BackgroundImage
    public static final int BACKGROUND_IMAGE = 1;
    // param BorderCollapse
    public static final int BORDER_COLLAPSE = 2;
    // param BorderColor
    public static final int BORDER_COLOR = 3;
    // param BorderStyle
    public static final int BORDER_STYLE = 4;
    // param BorderWidth
    public static final int BORDER_WIDTH = 5;
    // param BorderTop
    public static final int BORDER_TOP = 6;
    // param BorderRight
    public static final int BORDER_RIGHT = 7;
    // param BorderBottom
    public static final int BORDER_BOTTOM = 8;
    // param BorderLeft
    public static final int BORDER_LEFT = 9;
    // param Clip
    public static final int CLIP = 10;
    // param Color
    public static final int COLOR = 11;
    // param FontFamily
    public static final int FONT_FAMILY = 12;
    // param FontSize
    public static final int FONT_SIZE = 13;
    // param FontStyle
    public static final int FONT_STYLE = 14;
    // param FontWeight
    public static final int FONT_WEIGHT = 15;
    // param Height
    public static final int HEIGHT = 16;
    //param TextDecoration
    public static final int TEXT_DECORATION = 17;
    // param Width
    public static final int WIDTH = 18;
    // param ListStyleImage
    public static final int LIST_STYLE_IMAGE = 19;
    // param ListStyleType
    public static final int LIST_STYLE_TYPE = 20;
    // param Cursor
    public static final int CURSOR = 21;
    // param Direction
    public static final int DIRECTION = 22;
    // param Display
    public static final int DISPLAY = 23;
    // param Filter
    public static final int FILTER = 24;
    // param FontVariant
    public static final int FONT_VARIANT = 25;
    // param Left
    public static final int LEFT = 26;
    // param LineHeight
    public static final int LINE_HEIGHT = 27;
    // param Margin
    public static final int MARGIN = 28;
    // param MarginBottom
    public static final int MARGIN_BOTTOM = 29;
    // param MarginLeft
    public static final int MARGIN_LEFT = 30;
    // param MarginRight
    public static final int MARGIN_RIGHT = 31;
    // param MarginTop
    public static final int MARGIN_TOP = 32;
    // param MaxWidth
    public static final int MAX_WIDTH = 33;
    // param Overflow
    public static final int OVERFLOW = 34;
    // param OverflowX
    public static final int OVERFLOW_X = 35;
    // param OverflowY
    public static final int OVERFLOW_Y = 36;
    // param Padding
    public static final int PADDING = 37;
    // param PaddingBottom
    public static final int PADDING_BOTTOM = 38;
    // param PaddingLeft
    public static final int PADDING_LEFT = 39;
    // param PaddingRight
    public static final int PADDING_RIGHT = 40;
    // param PaddingTop
    public static final int PADDING_TOP = 41;
    // param PointerEvents
    public static final int POINTER_EVENTS = 42;
    // param Position
    public static final int POSITION = 43;
    // param TextAlign
    public static final int TEXT_ALIGN = 44;
    // param VerticalAlign
    public static final int VERTICAL_ALIGN = 45;
    // param TextOverflow
    public static final int TEXT_OVERFLOW = 46;
    // param Top
    public static final int TOP = 47;
    // param Visibility
    public static final int VISIBILITY = 48;
    // param WhiteSpace
    public static final int WHITE_SPACE = 49;
    // param ZIndex
    public static final int Z_INDEX = 50;
    // param WordSpacing
    public static final int WORD_SPACING = 51;
    // param LetterSpacing
    public static final int LETTER_SPACING = 52;
    // param WebkitTransform
    public static final int WEBKIT_TRANSFORM = 53;
    // param MozTransform
    public static final int MOZ_TRANSFORM = 54;
    // param MsTransform
    public static final int MS_TRANSFORM = 55;
    // param OTransform
    public static final int O_TRANSFORM = 56;
    // param Transform
    public static final int TRANSFORM = 57;
    // param WebkitTransformOrigin
    public static final int WEBKIT_TRANSFORM_ORIGIN = 58;
    // param MozTransformOrigin
    public static final int MOZ_TRANSFORM_ORIGIN = 59;
    // param MsTransformOrigin
    public static final int MS_TRANSFORM_ORIGIN = 60;
    // param OTransformOrigin
    public static final int O_TRANSFORM_ORIGIN = 61;
    // param TransformOrigin
    public static final int TRANSFORM_ORIGIN = 62;

    static {
        // The anonymous ValueNameMapper subclass fills itself in its instance initialiser block,
        // so every pair is added while the mapper is being constructed, before register receives
        // it. CssProperty.class is given as the owner and Integer.class as the value type,
        // matching the int constants.
        register(new ValueNameMapper(CssProperty.class, Integer.class) {
            {
                // Each name is the constant's name in PascalCase without underscores, so
                // BACKGROUND_COLOR becomes BackgroundColor. The lines follow the numeric values 0
                // to 62, and each value appears exactly once, so no two names share a number.
                addValue("BackgroundColor", BACKGROUND_COLOR);
                addValue("BackgroundImage", BACKGROUND_IMAGE);
                addValue("BorderCollapse", BORDER_COLLAPSE);
                addValue("BorderColor", BORDER_COLOR);
                addValue("BorderStyle", BORDER_STYLE);
                addValue("BorderWidth", BORDER_WIDTH);
                addValue("BorderTop", BORDER_TOP);
                addValue("BorderRight", BORDER_RIGHT);
                addValue("BorderBottom", BORDER_BOTTOM);
                addValue("BorderLeft", BORDER_LEFT);
                addValue("Clip", CLIP);
                addValue("Color", COLOR);
                addValue("FontFamily", FONT_FAMILY);
                addValue("FontSize", FONT_SIZE);
                addValue("FontStyle", FONT_STYLE);
                addValue("FontWeight", FONT_WEIGHT);
                addValue("Height", HEIGHT);
                // TextDecoration sits at 17, between Height and Width, so the numbering is not
                // alphabetical; a property's value must be taken from its constant, never from its
                // position in a sorted list.
                addValue("TextDecoration", TEXT_DECORATION);
                addValue("Width", WIDTH);
                addValue("ListStyleImage", LIST_STYLE_IMAGE);
                addValue("ListStyleType", LIST_STYLE_TYPE);
                addValue("Cursor", CURSOR);
                addValue("Direction", DIRECTION);
                addValue("Display", DISPLAY);
                addValue("Filter", FILTER);
                addValue("FontVariant", FONT_VARIANT);
                addValue("Left", LEFT);
                addValue("LineHeight", LINE_HEIGHT);
                addValue("Margin", MARGIN);
                addValue("MarginBottom", MARGIN_BOTTOM);
                addValue("MarginLeft", MARGIN_LEFT);
                addValue("MarginRight", MARGIN_RIGHT);
                addValue("MarginTop", MARGIN_TOP);
                addValue("MaxWidth", MAX_WIDTH);
                addValue("Overflow", OVERFLOW);
                addValue("OverflowX", OVERFLOW_X);
                addValue("OverflowY", OVERFLOW_Y);
                addValue("Padding", PADDING);
                addValue("PaddingBottom", PADDING_BOTTOM);
                addValue("PaddingLeft", PADDING_LEFT);
                addValue("PaddingRight", PADDING_RIGHT);
                addValue("PaddingTop", PADDING_TOP);
                addValue("PointerEvents", POINTER_EVENTS);
                addValue("Position", POSITION);
                addValue("TextAlign", TEXT_ALIGN);
                addValue("VerticalAlign", VERTICAL_ALIGN);
                addValue("TextOverflow", TEXT_OVERFLOW);
                addValue("Top", TOP);
                addValue("Visibility", VISIBILITY);
                addValue("WhiteSpace", WHITE_SPACE);
                addValue("ZIndex", Z_INDEX);
                addValue("WordSpacing", WORD_SPACING);
                addValue("LetterSpacing", LETTER_SPACING);
                // The vendor transform variants take 53 to 56 and the unprefixed Transform takes
                // 57. The origin group repeats that order at 58 to 62, so each origin value is its
                // transform value plus five; for example, WebkitTransform is 53 and
                // WebkitTransformOrigin is 58.
                addValue("WebkitTransform", WEBKIT_TRANSFORM);
                addValue("MozTransform", MOZ_TRANSFORM);
                addValue("MsTransform", MS_TRANSFORM);
                addValue("OTransform", O_TRANSFORM);
                addValue("Transform", TRANSFORM);
                addValue("WebkitTransformOrigin", WEBKIT_TRANSFORM_ORIGIN);
                addValue("MozTransformOrigin", MOZ_TRANSFORM_ORIGIN);
                addValue("MsTransformOrigin", MS_TRANSFORM_ORIGIN);
                addValue("OTransformOrigin", O_TRANSFORM_ORIGIN);
                // TransformOrigin at 62 is the highest value, so the next contiguous unused value
                // is 63.
                addValue("TransformOrigin", TRANSFORM_ORIGIN);
            }
        });
    }

    /**
     * Private and empty, so no CssProperty object can be created outside this class, and none is
     * created inside it; the type holds only the constants and their registration.
     */
    private CssProperty() {
    }


}
