/*
 * Parses and formats signed 8-bit integers by calling LongCompare with the range -128 to 127.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Signed 8-bit integers (-128 to 127): parsing and formatting.
 */
public final class ByteHelper {
    private ByteHelper() {
    }

    public static byte parse(String value, int styles, FormatProvider provider) {
        // Parses within the bounds Byte.MIN_VALUE to Byte.MAX_VALUE, then narrows the result with
        // byteValue.
        return LongCompare.parseInRange(value, styles, provider, BigInteger.valueOf(Byte.MIN_VALUE),
                BigInteger.valueOf(Byte.MAX_VALUE)).byteValue();
    }

    public static String format(byte value, FormatProvider provider) {
        return LongCompare.format(value, provider);
    }
}
