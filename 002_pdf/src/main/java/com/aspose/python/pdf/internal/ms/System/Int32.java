package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;

import java.math.BigInteger;

/**
 * The 32-bit integer type: its range, parsing and formatting.
 */
public final class Int32 {
    public static final int MaxValue = Integer.MAX_VALUE;
    public static final int MinValue = Integer.MIN_VALUE;

    private Int32() {
    }

    /**
     * Parses value (white space and a leading sign allowed) into result[0]; text that is not an
     * integer or is out of range leaves 0 there and returns false.
     */
    public static boolean tryParse(String value, int[] result) {
        try {
            result[0] = parse(value);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
    /**
     * Parses value under the NumberStyles flags (hexadecimal text gives the bits of the int) with
     * the provider's signs and separators; a null provider means the current culture.
     */
    public static int parse(String value, int styles, FormatProvider provider) {
        return UInt64Parser.parseInRange(value, styles, provider, BigInteger.valueOf(Integer.MIN_VALUE),
                BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
    }

    public static int parse(String value, int styles) {
        return parse(value, styles, null);
    }

    public static int parse(String value, FormatProvider provider) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, provider);
    }

    public static int parse(String value) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, null);
    }

    /**
     * Parses under the NumberStyles flags with the provider's signs; false, with result[0] 0,
     * when the text is not an int in range.
     */
    public static boolean tryParse(String value, int styles, FormatProvider provider, int[] result) {
        try {
            result[0] = parse(value, styles, provider);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static String toString(int value) {
        return format(value, null);
    }

    public static String toString(int value, FormatProvider provider) {
        return format(value, provider);
    }

    /**
     * The value in a .NET numeric format such as "D3" or "X8", in the current culture.
     */
    public static String toFormattedString(int value, String format) {
        return toString(value, format, null);
    }

    public static String toString(int value, String format, FormatProvider provider) {
        return NumberFormatter.format(Integer.valueOf(value), format, provider);
    }

    public static String format(int value, FormatProvider provider) {
        return NumberFormatter.format(Integer.valueOf(value), null, provider);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * .NET's hash of an int: the int itself.
     */
    public static int getHashCode(int value) {
        return value;
    }
}
