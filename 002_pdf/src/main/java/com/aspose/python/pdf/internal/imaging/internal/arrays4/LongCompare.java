package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.RealParser;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;
import com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo;

import java.math.BigInteger;

/**
 * Unsigned 64-bit integers held in a long (-1 stands for 18446744073709551615): comparison and
 * parsing. It also holds the parsing and formatting the imaging number helpers share, with the
 * separators and signs of the provider's NumberFormatInfo (the current culture's for null).
 */
public final class LongCompare {
    private static final BigInteger MAX = new BigInteger("18446744073709551615");

    private LongCompare() {
    }

    /**
     * Compares two values as unsigned numbers.
     */
    public static int compare(long a, long b) {
        return Long.compareUnsigned(a, b);
    }

    public static long parse(String value) {
        return parse(value, 7, null);
    }

    public static long parse(String value, FormatProvider provider) {
        return parse(value, 7, provider);
    }

    public static long parse(String value, int styles, FormatProvider provider) {
        return parseInRange(value, styles, provider, BigInteger.ZERO, MAX).longValue();
    }

    /**
     * Parses hexadecimal text (the styles are expected to include 0x200).
     */
    public static long parseHex(String value, int styles) {
        return parse(value, styles | 0x200, null);
    }

    static BigInteger parseInRange(String value, int styles, FormatProvider provider, BigInteger min, BigInteger max) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        BigInteger result = UInt64Parser.parseInteger(value, styles, nfi.getNegativeSign(), nfi.getPositiveSign(),
                nfi.getNumberGroupSeparator(), nfi.getNumberDecimalSeparator());
        return UInt64Parser.checkRange(result, styles, min, max);
    }

    static double parseReal(String value, int styles, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        return RealParser.parse(value, styles, nfi.getNegativeSign(), nfi.getPositiveSign(), nfi.getNumberGroupSeparator(),
                nfi.getNumberDecimalSeparator(), nfi.getNaNSymbol(), nfi.getPositiveInfinitySymbol(),
                nfi.getNegativeInfinitySymbol());
    }

    static String format(Number value, FormatProvider provider) {
        return format(value, null, provider);
    }

    /**
     * The value in the standard or custom numeric format ("D4", "X2", "0.##", ...), with the
     * provider's separators and sign.
     */
    static String format(Number value, String format, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        return NumberFormatter.format(value, format, nfi.getNumberDecimalSeparator(), nfi.getNumberGroupSeparator(),
                nfi.getNegativeSign());
    }
}
