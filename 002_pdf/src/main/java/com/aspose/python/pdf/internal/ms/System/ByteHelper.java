/*
 * Formats and parses unsigned byte values. Formatting widens the signed Java byte to 0–255 before
 * handing it to NumberFormatter. Parsing goes through UInt64Parser with the bounds 0 and 255 and
 * then narrows the result back to a byte. Overloads without styles pass
 * UInt64Parser.DEFAULT_STYLES, and overloads without a provider pass null.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;

/**
 * Unsigned 8-bit integers (0 to 255) held in a byte:
 * formatting with .NET format strings, and parsing with NumberStyles (by default 7: white space
 * and a leading sign).
 */
public final class ByteHelper {
    private ByteHelper() {
    }

    public static String toString(byte value) {
        return toString(value, null, null);
    }

    public static String toString(byte value, String format, FormatProvider provider) {
        // Java bytes are signed, so the mask restores the unsigned value: (byte) 0xC8 is -56, and
        // -56 & 0xFF gives 200.
        return NumberFormatter.format(value & 0xFF, format, provider);
    }

    public static String format(byte value, FormatProvider provider) {
        return toString(value, null, provider);
    }

    public static byte parse(String value) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, null);
    }

    public static byte parse(String value, FormatProvider provider) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, provider);
    }

    public static byte parse(String value, int styles) {
        return parse(value, styles, null);
    }

    public static byte parse(String value, int styles, FormatProvider provider) {
        // The parsed BigInteger is narrowed by byteValue, so "200" becomes the byte -56, which
        // reads back as 200 through the mask used when formatting.
        return UInt64Parser.parseInRange(value, styles, provider, java.math.BigInteger.valueOf(0), java.math.BigInteger.valueOf(255)).byteValue();
    }
}
