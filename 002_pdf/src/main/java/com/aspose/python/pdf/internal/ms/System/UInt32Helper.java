package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;

/**
 * Unsigned 32-bit integers (0 to 4294967295) held in a long:
 * formatting with .NET format strings, and parsing with NumberStyles (by default 7: white space
 * and a leading sign).
 */
public final class UInt32Helper {
    private UInt32Helper() {
    }

    public static String toString(long value) {
        return toString(value, null, null);
    }

    public static String toString(long value, String format, FormatProvider provider) {
        return NumberFormatter.format(value, format, provider);
    }

    public static String format(long value, FormatProvider provider) {
        return toString(value, null, provider);
    }

    public static long parse(String value) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, null);
    }

    public static long parse(String value, FormatProvider provider) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, provider);
    }

    public static long parse(String value, int styles, FormatProvider provider) {
        return UInt64Parser.parseInRange(value, styles, provider, java.math.BigInteger.valueOf(0), java.math.BigInteger.valueOf(0xFFFFFFFFL)).longValue();
    }
}
