/*
 * Converts ints to and from text by passing each call on: formatting goes to NumberFormatter with
 * a .NET format string and a provider, and parsing goes to UInt64Parser.parseInRange with int
 * bounds. The shorter overloads fill in a null format, a null provider or the default styles and
 * call the full forms.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;

/**
 * Signed 32-bit integers:
 * formatting with .NET format strings, and parsing with NumberStyles (by default 7: white space
 * and a leading sign).
 */
public final class Int32Helper {
    private Int32Helper() {
    }

    public static String toString(int value) {
        // A null format and a null provider are passed straight through to NumberFormatter.
        return toString(value, null, null);
    }

    public static String toString(int value, String format, FormatProvider provider) {
        return NumberFormatter.format(value, format, provider);
    }

    public static String format(int value, FormatProvider provider) {
        return toString(value, null, provider);
    }

    public static int parse(String value) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, null);
    }

    public static int parse(String value, FormatProvider provider) {
        return parse(value, UInt64Parser.DEFAULT_STYLES, provider);
    }

    public static int parse(String value, int styles, FormatProvider provider) {
        // The int bounds are given to the parser as BigIntegers, and intValue then narrows the
        // parser's result to an int.
        return UInt64Parser.parseInRange(value, styles, provider, java.math.BigInteger.valueOf(Integer.MIN_VALUE), java.math.BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
    }
}
