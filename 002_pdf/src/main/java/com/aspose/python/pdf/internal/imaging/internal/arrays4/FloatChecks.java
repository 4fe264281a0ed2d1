package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

/**
 * Single-precision floating-point numbers: parsing. A finite value too large for a float
 * overflows.
 */
public final class FloatChecks {
    private FloatChecks() {
    }

    public static float parse(String value, int styles, FormatProvider provider) {
        double d = LongCompare.parseReal(value, styles, provider);
        float f = (float) d;
        if (Float.isInfinite(f) && !Double.isInfinite(d)) {
            throw new OverflowException("Value was either too large or too small for a Single.");
        }
        return f;
    }

    /**
     * The shortest text that reads back as the same float, with the provider's separators.
     */
    public static String format(float value, FormatProvider provider) {
        return LongCompare.format(value, provider);
    }

    /**
     * Converts as Convert.ToSingle(string): parses with the current culture's separators.
     */
    public static float toFloat(String value) {
        return parse(value, null);
    }

    public static boolean isInfinity(float value) {
        return Float.isInfinite(value);
    }

    /**
     * Parses with the styles Float and AllowThousands.
     */
    public static float parse(String value, FormatProvider provider) {
        return parse(value, 231, provider);
    }

    /**
     * The value in the numeric format with the current culture's separators (float.ToString(format)).
     */
    public static String format(float value, String format) {
        return LongCompare.format(value, format, null);
    }

    /**
     * Parses as float.TryParse: result[0] gets the value, or 0 and false for text the styles do
     * not allow or out of range.
     */
    public static boolean tryParse(String value, int styles, FormatProvider provider, float[] result) {
        try {
            result[0] = parse(value, styles, provider);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
