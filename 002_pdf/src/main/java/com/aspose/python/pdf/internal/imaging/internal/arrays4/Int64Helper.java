/*
 * Parses and formats signed 64-bit integers, handing both jobs to LongCompare with the provider's
 * NumberFormatInfo.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Signed 64-bit integers: parsing and formatting.
 */
public final class Int64Helper {
    private Int64Helper() {
    }

    public static long parse(String value, int styles, FormatProvider provider) {
        // The bounds are long's own limits, so a result within them converts by longValue()
        // unchanged.
        return LongCompare.parseInRange(value, styles, provider, BigInteger.valueOf(Long.MIN_VALUE),
                BigInteger.valueOf(Long.MAX_VALUE)).longValue();
    }

    public static String format(long value, FormatProvider provider) {
        return LongCompare.format(value, provider);
    }
}
