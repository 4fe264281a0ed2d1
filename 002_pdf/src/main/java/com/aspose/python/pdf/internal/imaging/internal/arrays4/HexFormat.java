package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Signed 64-bit integers: text forms, parsing and the .NET hash.
 */
public final class HexFormat {
    private HexFormat() {
    }

    /**
     * The decimal text of value.
     */
    public static String longToString(long value) {
        return Long.toString(value);
    }

    /**
     * The bits of value as upper-case hexadecimal digits, without leading zeros.
     */
    public static String toHexString(long value) {
        return Long.toHexString(value).toUpperCase();
    }

    /**
     * Parses a signed 64-bit number under the NumberStyles flags, with the provider's signs and
     * separators (the current culture's for null).
     */
    public static long parse(String value, int styles, FormatProvider provider) {
        return LongCompare.parseInRange(value, styles, provider, BigInteger.valueOf(Long.MIN_VALUE),
                BigInteger.valueOf(Long.MAX_VALUE)).longValue();
    }

    /**
     * .NET's hash of a long: the low word xor the high word.
     */
    public static int hash(long value) {
        return (int) value ^ (int) (value >> 32);
    }

    public static int hashOf(long value) {
        return hash(value);
    }
}
