package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of options of text rendering and layout. */
public class FontSettings extends LayoutItem {

    /** The name of the represented typeface. */
    public String fontName = "";

    /** Size of the font. */
    public int fontSize = 0;

    /** The measure unit of the font size (3 = points). */
    public int unitType = 3;

    /** The style indicator. */
    public int fontStyle = 0;

    /** The resolution of the represented typeface. */
    public int dpi = 96;

    /** Padding used on text render. */
    public EdgeStyle margins = new EdgeStyle(true);

    /** The text rendering provider. */
    public TextLayouter fontProvider = null;

    /**
     * Initializes a new instance from the specified font.
     */
    public FontSettings(TextFont font, EdgeStyle margins, int dpi, TextLayouter layouter) {
        this(0, font, margins, dpi, layouter);
    }

    /**
     * Initializes a new instance from the specified font.
     */
    public FontSettings(int order, TextFont font, EdgeStyle margins, int dpi, TextLayouter layouter) {
        super(order);
        this.dpi = dpi;
        // The margins are rebuilt through the EdgeStyle copy constructor here, whereas the copy
        // constructor below shares the same instance.
        this.margins = new EdgeStyle(margins);
        this.fontProvider = layouter;

        this.fontName = font.getFamily().getFamilyName();
        this.fontStyle = font.getStyle();
        this.unitType = 3;
        // The size is stored as whole points. Example: 10 in code 6 at 96 dpi is 37.8 pixels,
        // which is 28.35 points, stored as 28. A tie such as 10.5 rounds to the even 10.
        this.fontSize = (int) (MathHelper.roundHalfEven(UnitConverter.convertUnits(font.getSize(), this.dpi,
                font.getUnit(), this.unitType)));
    }

    /** Initializes a new instance of the class. */
    public FontSettings(FontSettings other) {
        super(other);
        this.fontName = other.fontName;
        this.fontSize = other.fontSize;
        this.unitType = other.unitType;
        this.fontStyle = other.fontStyle;
        this.dpi = other.dpi;
        // margins and fontProvider are shared with other, so a change to the margins of one shows
        // in both.
        this.margins = other.margins;
        this.fontProvider = other.fontProvider;
    }

    /** Initializes a new instance of the class. */
    public FontSettings(int order, FontSettings other) {
        this(other);
        this.order = order;
    }

    /** Converts into a font. */
    public TextFont toBounds() {
        // Only name, size, style and unit are carried over; dpi, margins and provider are left
        // out.
        return new TextFont(this.fontName, this.fontSize, this.fontStyle, this.unitType);
    }

    /** Compares this instance to another for content compatibility. No containers are compared. */
    public boolean matches(LayoutItem item) {
        FontSettings other = NumberUtil.asType(item, FontSettings.class);
        if (null == other) {
            return false;
        }
        // order and fontProvider take no part in matching.
        return (StringHelper.equalsString(this.fontName, other.fontName) && DigitFormat.areEqual(this.fontSize, other.fontSize) &&
                this.unitType == other.unitType && this.fontStyle == other.fontStyle &&
                DigitFormat.areEqual(this.dpi, other.dpi) &&
                this.margins.equals(other.margins));
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        FontSettings other = NumberUtil.asType(obj, FontSettings.class);
        if (null == other) {
            return false;
        }
        return (StringHelper.equalsString(this.fontName, other.fontName) && DigitFormat.areEqual(this.fontSize, other.fontSize) &&
                this.unitType == other.unitType && this.fontStyle == other.fontStyle &&
                DigitFormat.areEqual(this.dpi, other.dpi) &&
                this.margins.equals(other.margins) && super.equals(obj));
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // fontProvider is left out here, just as equals does not compare it.
        return super.hashCode() ^ this.fontName.hashCode() ^ this.fontSize ^ Integer.hashCode(this.unitType) ^
                Integer.hashCode(this.fontStyle) ^ this.dpi ^
                this.margins.hashCode();
    }
}
