package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * Double-precision floating-point numbers: parsing and formatting.
 */
public final class DoubleHelper {
    private DoubleHelper() {
    }

    /**
     * Parses with the styles Float and AllowThousands (white space, a leading sign, a decimal
     * point, an exponent and group separators).
     */
    public static double parse(String value, FormatProvider provider) {
        return parse(value, 231, provider);
    }

    public static double parse(String value, int styles, FormatProvider provider) {
        return LongCompare.parseReal(value, styles, provider);
    }

    public static String format(double value, FormatProvider provider) {
        return LongCompare.format(value, provider);
    }

    public static boolean isInfinity(double value) {
        return java.lang.Double.isInfinite(value);
    }

    public static boolean isNaN(double value) {
        return java.lang.Double.isNaN(value);
    }

    /**
     * The value in the numeric format (double.ToString(format, provider)).
     */
    public static String format(double value, String format, FormatProvider provider) {
        return LongCompare.format(value, format, provider);
    }

    /**
     * Parses as double.TryParse: result[0] gets the value, or 0 and false for text the styles do
     * not allow.
     */
    public static boolean tryParse(String value, int styles, FormatProvider provider, double[] result) {
        try {
            result[0] = parse(value, styles, provider);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
