/*
 * Parses unsigned 16-bit integers into an int through LongCompare's shared range-checked parser.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Unsigned 16-bit integers (0 to 65535) held in an int: parsing.
 */
public final class TypeNameHelper {
    private static final BigInteger MAX = BigInteger.valueOf(65535);

    private TypeNameHelper() {
    }

    public static int parse(String value, int styles, FormatProvider provider) {
        // The bounds 0 and 65535 fit an int, so intValue() keeps an in-range result exact.
        return LongCompare.parseInRange(value, styles, provider, BigInteger.ZERO, MAX).intValue();
    }
}
