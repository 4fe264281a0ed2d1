package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Unsigned 8-bit integers (0 to 255) held in a byte: parsing and formatting.
 */
public final class ByteFormatter {
    private static final BigInteger MAX = BigInteger.valueOf(255);

    private ByteFormatter() {
    }

    public static int parse(String value, FormatProvider provider) {
        return LongCompare.parseInRange(value, 7, provider, BigInteger.ZERO, MAX).intValue();
    }

    /** Parses with the given number styles (515: hexadecimal) in the current culture. */
    public static byte parse(String value, int styles) {
        return (byte) LongCompare.parseInRange(value, styles, null, BigInteger.ZERO, MAX).intValue();
    }

    /**
     * The byte read as unsigned: (byte) -1 gives "255".
     */
    public static String format(byte value, FormatProvider provider) {
        return LongCompare.format(value & 0xFF, provider);
    }

    /**
     * The hash code of a byte: its unsigned value.
     */
    public static int getHashCode(byte value) {
        return value & 0xFF;
    }
}
