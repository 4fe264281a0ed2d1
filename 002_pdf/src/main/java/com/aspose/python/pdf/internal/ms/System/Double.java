package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.RealParser;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;

/**
 * Double-precision numbers as .NET's Double: parsing with NumberStyles flags and formatting with
 * .NET format strings, both with the separators and signs of the provider's NumberFormatInfo (a
 * null provider means the current culture).
 */
public final class Double {
    private Double() {
    }

    /**
     * NumberStyles.Float | NumberStyles.AllowThousands, the styles of Parse(String).
     */
    private static final int FLOAT_AND_THOUSANDS = 231;

    public static double parse(String value, int styles, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        return RealParser.parse(value, styles, nfi.getNegativeSign(), nfi.getPositiveSign(), nfi.getGroupSeparator(),
                nfi.getDecimalSeparator(), nfi.getNanSymbol(), nfi.getPositiveInfinitySymbol(),
                nfi.getNegativeInfinitySymbol());
    }

    public static double parse(String value, FormatProvider provider) {
        return parse(value, FLOAT_AND_THOUSANDS, provider);
    }

    /**
     * False when the text is null or not a number in the given styles; result[0] is then 0.
     */
    public static boolean tryParse(String value, int styles, FormatProvider provider, double[] result) {
        if (value != null) {
            try {
                result[0] = parse(value, styles, provider);
                return true;
            } catch (FormatException2 e) {
                // not a number: reported by the return value
            }
        }
        result[0] = 0;
        return false;
    }

    public static boolean tryParse(String value, double[] result) {
        return tryParse(value, FLOAT_AND_THOUSANDS, null, result);
    }

    public static String toString(double value) {
        return toString(value, null, null);
    }

    public static String toString(double value, FormatProvider provider) {
        return toString(value, null, provider);
    }

    public static String toString(double value, String format, FormatProvider provider) {
        return NumberFormatter.format(java.lang.Double.valueOf(value), format, provider);
    }

    /** The value in the invariant culture, as reports write numbers so that they read back. */
    public static String format(double value) {
        return format(value, com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture());
    }

    public static String format(double value, FormatProvider provider) {
        return toString(value, null, provider);
    }

    public static String format(double value, String format, FormatProvider provider) {
        return toString(value, format, provider);
    }

    public static double toDouble(long value) {
        return value;
    }

    public static boolean isNaN(double value) {
        return java.lang.Double.isNaN(value);
    }

    public static boolean isInfinity(double value) {
        return java.lang.Double.isInfinite(value);
    }

    /**
     * .NET equality: NaN equals NaN, and 0.0 equals -0.0.
     */
    public static boolean equals(double a, double b) {
        return a == b || (a != a && b != b);
    }

    public static boolean isEqual(double a, double b) {
        return equals(a, b);
    }

    /**
     * .NET order: NaN before every number, and equal to NaN.
     */
    public static int compare(double a, double b) {
        if (a != a || b != b) {
            return (a != a ? 0 : 1) - (b != b ? 0 : 1);
        }
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static long doubleToRawLongBits(double value) {
        return java.lang.Double.doubleToRawLongBits(value);
    }
}
