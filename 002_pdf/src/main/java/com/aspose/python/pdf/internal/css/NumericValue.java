/*
 * Holds a float CSS value with its unit code and reads it in other units by converting through one
 * base unit per group. getFloatValue multiplies by the factor of the value's own unit and divides
 * by the target's factor, after checking that both units have a fixed size and share a group;
 * getIntValue rounds that result. getCSSText pairs the static format with a suffix table, and
 * every setter throws the same read-only error.
 */
package com.aspose.python.pdf.internal.css;

import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.Counter;
import com.aspose.python.pdf.internal.html.dom.css.RGBColor;
import com.aspose.python.pdf.internal.html.dom.css.Rect;

/**
 * An immutable CSS number with its unit (one of the CSSPrimitiveValue unit codes). Values of
 * absolute lengths, angles, times, frequencies and resolutions convert between the units of their
 * group; any other unit only reads back in itself.
 */
public class NumericValue extends CSSPrimitiveValue {
    /**
     * Indexed by unit code; an empty entry means that unit writes no suffix, as with plain
     * numbers.
     */
    private static final String[] Suffixes = {
            "", "", "%", "em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz",
            "", "rem", "ch", "", "", "", "", "", "", "", "dpi", "dpcm", "dppx"
    };

    private final float value;

    protected NumericValue(float value, int unitType) {
        super(unitType);
        this.value = value;
    }

    public static NumericValue of(float value, int unitType) {
        return new NumericValue(value, unitType);
    }

    public float getValue() {
        return value;
    }

    @Override
    public float getFloatValue(int unitType) {
        int own = getPrimitiveType();
        // A value is always readable in its own unit, even a relative one such as em whose factor
        // is 0.
        if (unitType == own)
            return value;
        double from = factor(own);
        double to = factor(unitType);
        // Factor 0 marks a unit with no fixed size, and the group check stops, say, px (factor 1)
        // from being read as deg (factor 1) just because both factors are nonzero.
        if (from == 0 || to == 0 || group(own) != group(unitType))
            throw new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value can not be converted to the unit.");
        // Example: 12pt read as px is 12 * (96/72) / 1 = 16; 1in read as cm is 1 * 96 / (96/2.54)
        // = 2.54.
        return (float) (value * from / to);
    }

    @Override
    public void setFloatValue(int unitType, float floatValue) {
        throw readOnly();
    }

    @Override
    public int getIntValue(int unitType) {
        // Math.round on a float rounds halves up: 2.5 gives 3, and -2.5 gives -2.
        return Math.round(getFloatValue(unitType));
    }

    @Override
    public void setIntValue(int unitType, int intValue) {
        throw readOnly();
    }

    @Override
    public void setStringValue(int stringType, String stringValue) {
        throw readOnly();
    }

    @Override
    public String getStringValue() {
        throw new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value is not a string.");
    }

    @Override
    public Counter getCounterValue() {
        throw new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value is not a counter.");
    }

    @Override
    public Rect getRectValue() {
        throw new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value is not a rect.");
    }

    @Override
    public RGBColor getRGBColorValue() {
        throw new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value is not a color.");
    }

    @Override
    public String getCSSText() {
        int type = getPrimitiveType();
        // A unit code outside the table writes the bare number.
        return format(value) + (type >= 0 && type < Suffixes.length ? Suffixes[type] : "");
    }

    @Override
    public void setCSSText(String value) {
        throw readOnly();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof NumericValue))
            return false;
        NumericValue other = (NumericValue) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching hashCode's
        // use of floatToIntBits.
        return other.getPrimitiveType() == getPrimitiveType() && Float.compare(other.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * getPrimitiveType() + Float.floatToIntBits(value);
    }

    /**
     * The shortest text that reads back as the same float, without a trailing ".0".
     */
    public static String format(float value) {
        // Whole numbers below 1e15 in magnitude print as integers, so 3.0f gives "3"; larger whole
        // numbers and all fractions take the path below.
        if (value == (long) value && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        String text = Float.toString(value);
        if (text.indexOf('E') >= 0)
            text = new java.math.BigDecimal(text).stripTrailingZeros().toPlainString();
        return text;
    }

    private static DOMException readOnly() {
        return new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "NoModificationAllowedError", "The value is read-only.");
    }

    /**
     * The size of one unit in the base unit of its group (px, deg, ms, Hz, dpi); 0 for relative
     * units.
     */
    private static double factor(int unitType) {
        // Lengths are in px at 96 px per inch, so 1pt = 96/72 px and 1pc = 16 px; angles are in
        // deg with 1grad = 0.9deg; dpcm is 2.54 dpi and dppx is 96 dpi.
        switch (unitType) {
            case CSS_PX: return 1;
            case CSS_IN: return 96;
            case CSS_CM: return 96 / 2.54;
            case CSS_MM: return 96 / 25.4;
            case CSS_PT: return 96 / 72.0;
            case CSS_PC: return 16;
            case CSS_DEG: return 1;
            case CSS_RAD: return 180 / Math.PI;
            case CSS_GRAD: return 0.9;
            case CSS_MS: return 1;
            case CSS_S: return 1000;
            case CSS_HZ: return 1;
            case CSS_KHZ: return 1000;
            case CSS_DPI: return 1;
            case CSS_DPCM: return 2.54;
            case CSS_DPPX: return 96;
            default: return 0;
        }
    }

    private static int group(int unitType) {
        // These range tests rely on each group's unit codes being consecutive: px through pc, deg
        // through grad, and dpi through dppx. Group 0 collects every unit that converts to no
        // other.
        if (unitType >= CSS_PX && unitType <= CSS_PC)
            return 1;
        if (unitType >= CSS_DEG && unitType <= CSS_GRAD)
            return 2;
        if (unitType == CSS_MS || unitType == CSS_S)
            return 3;
        if (unitType == CSS_HZ || unitType == CSS_KHZ)
            return 4;
        if (unitType >= CSS_DPI && unitType <= CSS_DPPX)
            return 5;
        return 0;
    }
}
