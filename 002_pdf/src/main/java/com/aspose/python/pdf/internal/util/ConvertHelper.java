package com.aspose.python.pdf.internal.util;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

/**
 * Conversions as .NET's Convert does them.
 */
public final class ConvertHelper {
    private ConvertHelper() {
    }

    /**
     * The nearest int, a value half-way between two ints going to the even one (2.5 gives 2, 3.5
     * gives 4); NaN and values outside the int range throw OverflowException.
     */
    public static int toInt32(double value) {
        double rounded = Math.rint(value);
        if (Double.isNaN(rounded) || rounded < Integer.MIN_VALUE || rounded > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) rounded;
    }

    /**
     * True for a string with at least one character.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
