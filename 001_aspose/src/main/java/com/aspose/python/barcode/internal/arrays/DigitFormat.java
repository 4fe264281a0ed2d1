package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.LongParser;

/**
 * Helpers for 32-bit integers, the .NET Int32: text in and out, comparison and hashing. Text is
 * written and read with the invariant number format unless a provider is given; parse accepts an
 * optional sign and surrounding white space and throws on anything else or on overflow. Several
 * names stand for the same operation; each is a one-line call of the shared body.
 */
@com.aspose.python.barcode.internal.arrays.TypeMarker
public class DigitFormat {
    protected DigitFormat() {
    }

    // ---- int to text ----

    public static String format(int value) {
        return ByteFormatter.formatInt(null, value, NumberFormatInfo.getInvariant());
    }

    public static String format(int value, String format) {
        return ByteFormatter.formatInt(format, value, NumberFormatInfo.getInvariant());
    }

    /**
     * A null provider means the current culture.
     */
    public static String format(int value, String format, CultureProvider provider) {
        return ByteFormatter.formatInt(format, value, provider);
    }

    public static String format(int value, CultureProvider provider) {
        return ByteFormatter.formatInt(null, value, provider);
    }

    public static String format(Integer value) { return format(value.intValue()); }
    public static String formatInt(int value) { return format(value); }
    public static String intToString(int value) { return format(value); }
    public static String toText(int value) { return format(value); }
    public static String toText(Integer value) { return format(value.intValue()); }
    public static String toDigits(int value) { return format(value); }
    public static String toDigit(int value) { return format(value); }
    public static String toDigitString(int value) { return format(value); }
    public static String digitChar(int value) { return format(value); }
    public static String toDecimalString(int value) { return format(value); }
    public static String toDecimal(int value) { return format(value); }
    public static String toStringDefault(int value) { return format(value); }
    public static String formatDigit(int value) { return format(value); }
    public static String formatBitCount(int value) { return format(value); }
    public static String formatPosition(int value) { return format(value); }
    public static String formatDigit(int value, String format) { return format(value, format); }
    public static String formatDigits(int value, String format) { return format(value, format); }
    public static String formatWithPattern(int value, String format) { return format(value, format); }
    public static String formatWith(int value, String format) { return format(value, format); }
    public static String padInt(int value, String format) { return format(value, format); }

    /**
     * A byte is the unsigned .NET byte, 0 to 255.
     */
    public static String format(byte value) { return format(value & 0xFF); }

    /**
     * A char is written as its code, so 'A' gives "65".
     */
    public static String formatDigit(char value) { return format((int) value); }
    public static String toDecimalString(char value) { return format((int) value); }
    public static String format(char value, String format) { return format((int) value, format); }

    /**
     * Upper-case hexadecimal without leading zeros, as the "X" format.
     */
    public static String toHex(int value) { return format(value, "X"); }

    /**
     * The bits of the short in the given radix (2, 8, 10 or 16), as .NET Convert.ToString: other
     * radixes than 10 write negative values as their 16-bit two's complement.
     */
    public static String formatShortRadix(short value, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");
        if (radix == 10)
            return format((int) value);
        return Integer.toString(value & 0xFFFF, radix);
    }

    // ---- text to int ----

    /**
     * Int32.Parse: the whole int range, NumberStyles.Integer (7) unless a style is given. Hex
     * styles (0x200) take up to eight digits and keep their bits, so "FFFFFFFF" is -1.
     */
    public static int parse(String s) {
        return parse(s, 7, null);
    }

    /**
     * style is a NumberStyles combination.
     */
    public static int parse(String s, int style) {
        return parse(s, style, null);
    }

    public static int parse(String s, int style, CultureProvider provider) {
        long value = LongParser.parseLongWithStyleAndProvider(s, style, provider);
        if ((style & 0x200) != 0 && value >= 0 && value <= 0xFFFFFFFFL) {
            return (int) value;
        }
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    public static int parseInt(String s) { return parse(s); }
    public static int parseDigit(String s) { return parse(s); }
    public static int parseDigits(String s) { return parse(s); }
    public static int toNumber(String s) { return parse(s); }
    public static int tryParseInt(String s) { return parse(s); }

    public static long parseLong(String s) {
        return LongParser.parseLongStrict(s);
    }

    /**
     * result[0] gets the value when s parses; otherwise it is left as it was and false is returned.
     */
    public static boolean tryParse(String s, int[] result) {
        long[] parsed = new long[1];
        if (!LongParser.tryParseLongWithStyle(s, 7, null, parsed)
                || parsed[0] < Integer.MIN_VALUE || parsed[0] > Integer.MAX_VALUE) {
            return false;
        }
        result[0] = (int) parsed[0];
        return true;
    }

    public static boolean tryParseInt(String s, int[] result) { return tryParse(s, result); }
    public static boolean parseDigits(String s, int[] result) { return tryParse(s, result); }

    // ---- comparison ----

    public static int compare(int first, int second) {
        return first < second ? -1 : first > second ? 1 : 0;
    }

    public static int compareInts(int first, int second) { return compare(first, second); }

    /**
     * Null sorts before every value; other must be an Integer.
     */
    public static int compare(Integer value, Object other) {
        if (other == null)
            return 1;
        if (!(other instanceof Integer))
            throw new ArgumentException("Object must be of type Int32.");
        return compare(value.intValue(), ((Integer) other).intValue());
    }

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    public static int getHashCode(int value) {
        return value;
    }

    public static int hash(int value) { return getHashCode(value); }
}
