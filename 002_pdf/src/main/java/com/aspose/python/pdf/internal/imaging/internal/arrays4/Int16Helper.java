package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Signed 16-bit integers: parsing and formatting.
 */
public final class Int16Helper {
    private Int16Helper() {
    }

    public static short parse(String value, int styles, FormatProvider provider) {
        return LongCompare.parseInRange(value, styles, provider, BigInteger.valueOf(Short.MIN_VALUE),
                BigInteger.valueOf(Short.MAX_VALUE)).shortValue();
    }

    public static String format(short value, FormatProvider provider) {
        return LongCompare.format(value, provider);
    }

    /**
     * Parses as short.TryParse (style Integer, current culture): result[0] gets the value, or 0
     * and false for text that is not one or out of range.
     */
    public static boolean tryParse(String value, short[] result) {
        try {
            result[0] = parse(value, 7, null);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
