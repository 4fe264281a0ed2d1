/*
 * Each overload fills in the default style 7 or a null provider and delegates to the four-argument
 * parse.
 */
package com.aspose.python.pdf.internal.formatting;

import com.aspose.python.pdf.internal.ms.System.FormatProvider;

import java.math.BigInteger;

/**
 * Parses unsigned 16-bit integers (0 to 65535); the styles are those of UInt64Parser.
 */
public final class UInt16Parser {
    private static final BigInteger MAX = BigInteger.valueOf(65535);

    private UInt16Parser() {
    }

    public static int parse(String value) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, null);
    }

    public static int parse(String value, int styles) {
        return parse(value, styles, null);
    }

    public static int parse(String value, FormatProvider provider) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, provider);
    }

    public static int parse(String value, int styles, FormatProvider provider) {
        // parseInRange throws OverflowException outside 0..65535, so intValue is exact; with min
        // zero, hexadecimal text is never read as two's complement.
        return UInt64Parser.parseInRange(value, styles, provider, BigInteger.ZERO, MAX).intValue();
    }
}
