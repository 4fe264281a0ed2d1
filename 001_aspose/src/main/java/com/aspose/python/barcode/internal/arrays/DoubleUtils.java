/*
 * Static helpers for double values: ordering and equality that treat NaN as equal to itself,
 * hashing, and infinity and NaN tests. Thin wrappers send parsing to DoubleParser and formatting
 * to ByteFormatter, using either invariant or culture number formats.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.DoubleParser;

@TypeMarker
public final class DoubleUtils
{
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one; LOWEST_VALUE
     * holds the most negative finite double.
     */
    public static final double MIN_VALUE = Double.MIN_VALUE;
    public static final double MAX_VALUE = Double.MAX_VALUE;
    public static final double LOWEST_VALUE = -Double.MAX_VALUE;
    public static final double NAN = Double.NaN;
    public static final double NEGATIVE_INFINITY = Double.NEGATIVE_INFINITY;
    public static final double POSITIVE_INFINITY = Double.POSITIVE_INFINITY;
    
    /**
     * Orders NaN below every other value and equal to another NaN, so compare(NaN, 1.0) is -1,
     * compare(1.0, NaN) is 1 and compare(NaN, NaN) is 0. Two equal infinities return 0.
     */
    public static int compare(final double n, final double n2) {
        if (isPositiveInfinity(n) && isPositiveInfinity(n2)) {
            return 0;
        }
        if (isNegativeInfinity(n) && isNegativeInfinity(n2)) {
            return 0;
        }
        // Checked first so that two NaNs give 0 and any non-NaN n ranks above a NaN n2.
        if (isNaN(n2)) {
            return isNaN(n) ? 0 : 1;
        }
        if (isNaN(n) && !isNaN(n2)) {
            return -1;
        }
        if (n > n2) {
            return 1;
        }
        if (n < n2) {
            return -1;
        }
        return 0;
    }
    
    public static int compareTo(final double n, final Object o) {
        // A null argument ranks below every double, so the result is 1.
        if (o == null) {
            return 1;
        }
        // Only an exact boxed Double is accepted; any other type, another Number included, raises
        // ArgumentException.
        if (o.getClass() != Double.class) {
            throw new ArgumentException("Value is not a System.Double");
        }
        final double other = ObjectConverter.toDouble(o);
        if (isPositiveInfinity(n) && isPositiveInfinity(other)) {
            return 0;
        }
        if (isNegativeInfinity(n) && isNegativeInfinity(other)) {
            return 0;
        }
        if (isNaN(other)) {
            return isNaN(n) ? 0 : 1;
        }
        if (isNaN(n) && !isNaN(other)) {
            return -1;
        }
        if (n > other) {
            return 1;
        }
        if (n < other) {
            return -1;
        }
        return 0;
    }
    
    public static boolean valuesEqual(final double n, final double n2) {
        // The == test also treats 0.0 and -0.0 as equal. The NaN branch is needed because NaN ==
        // NaN is false.
        return n2 == n || (isNaN(n2) && isNaN(n));
    }
    
    public static boolean equalsObject(final double n, final Object o) {
        // Unlike compareTo, returns false instead of throwing for a null or non-Double argument.
        return o != null && o.getClass() == Double.class && valuesEqual(n, ObjectConverter.toDouble(o));
    }
    
    public static int hashCodeOf(final double value) {
        return new Double(value).hashCode();
    }
    
    public static int getTypeCode() {
        return 14;
    }
    
    public static boolean isInfinity(final double n) {
        return n == Double.POSITIVE_INFINITY || n == Double.NEGATIVE_INFINITY;
    }
    
    public static boolean isNaN(final double n) {
        return Double.isNaN(n);
    }
    
    public static boolean isNegativeInfinity(final double n) {
        return n == Double.NEGATIVE_INFINITY;
    }
    
    public static boolean isPositiveInfinity(final double n) {
        return n == Double.POSITIVE_INFINITY;
    }
    
    public static double parse(final String s) {
        return DoubleParser.parse(s);
    }
    
    public static double parseWithStyle(final String text, final int n) {
        return DoubleParser.parse(text, n);
    }
    
    public static double parseWithCulture(final String text, final CultureProvider cultureProvider) {
        return DoubleParser.parse(text, cultureProvider);
    }
    
    public static double parseWithStyleAndCulture(final String text, final int n, final CultureProvider cultureProvider) {
        return DoubleParser.parse(text, n, cultureProvider);
    }
    
    public static String toStringDefault(final double value) {
        return ByteFormatter.format("G", value, NumberFormatInfo.getInvariant());
    }
    
    public static String toStringCulture(final double value, final CultureProvider cultureProvider) {
        // Passes a null format to ByteFormatter, while toStringDefault passes "G". Both culture
        // variants take the provider's NumberFormatInfo.
        return ByteFormatter.format(null, value, NumberFormatInfo.getInstance(cultureProvider));
    }
    
    public static String toStringFormat(final double value, final String s) {
        return ByteFormatter.format(s, value, NumberFormatInfo.getInvariant());
    }
    
    public static String toStringFormatCulture(final double value, final String s, final CultureProvider cultureProvider) {
        return ByteFormatter.format(s, value, NumberFormatInfo.getInstance(cultureProvider));
    }
    
    public static boolean tryParse(final String s, final int n, final CultureProvider cultureProvider, final double[] result) {
        // Any exception from parsing is swallowed. On failure result[0] is set to 0.0 and false is
        // returned, so the caller's one-element array holds a value either way.
        try {
            result[0] = parseWithStyleAndCulture(s, n, cultureProvider);
            return true;
        }
        catch (Exception ex) {}
        result[0] = 0.0;
        return false;
    }
    
    public static boolean tryParseDefault(final String s, final double[] result) {
        // Uses the fixed style value 231 and invariant number formatting, and writes into result
        // the same way tryParse does.
        return tryParse(s, 231, NumberFormatInfo.getInvariant(), result);
    }
}
