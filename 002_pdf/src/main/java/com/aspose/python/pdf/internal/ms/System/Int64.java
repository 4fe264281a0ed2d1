package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;

import java.math.BigInteger;

/**
 * The signed 64-bit integer type: parsing with NumberStyles flags and formatting with .NET format
 * strings, with the provider's signs and separators (a null provider means the current culture).
 */
public final class Int64 {
    public static final long MaxValue = Long.MAX_VALUE;
    public static final long MinValue = Long.MIN_VALUE;

    private static final BigInteger MIN = BigInteger.valueOf(Long.MIN_VALUE);
    private static final BigInteger MAX = BigInteger.valueOf(Long.MAX_VALUE);

    private Int64() {
    }

    public static long parse(String value, int styles, FormatProvider provider) {
        return UInt64Parser.parseInRange(value, styles, provider, MIN, MAX).longValue();
    }

    public static long parse(String value, FormatProvider provider) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, provider);
    }

    public static long parse(String value) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, null);
    }

    /**
     * Parses value (white space and a leading sign allowed) into result[0]; text that is not an
     * integer or is out of range leaves 0 there and returns false.
     */
    public static boolean tryParse(String value, long[] result) {
        try {
            result[0] = parse(value);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String toString(long value, String format) {
        return NumberFormatter.format(Long.valueOf(value), format, null);
    }

    public static String toString(long value, FormatProvider provider) {
        return NumberFormatter.format(Long.valueOf(value), null, provider);
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    /**
     * .NET's hash of a long: the low word xor the high word.
     */
    public static int getHashCode(long value) {
        return (int) value ^ (int) (value >> 32);
    }
}
