/*
 * Parses unsigned 32-bit integers into a long through LongCompare's shared range-checked parser.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Unsigned 32-bit integers (0 to 4294967295) held in a long: parsing.
 */
public final class UInt32Helper {
    private static final BigInteger MAX = BigInteger.valueOf(0xFFFFFFFFL);

    private UInt32Helper() {
    }

    public static long parse(String value, int styles, FormatProvider provider) {
        // A long is needed because 4294967295 exceeds Integer.MAX_VALUE; longValue() keeps an
        // in-range result exact.
        return LongCompare.parseInRange(value, styles, provider, BigInteger.ZERO, MAX).longValue();
    }
}
