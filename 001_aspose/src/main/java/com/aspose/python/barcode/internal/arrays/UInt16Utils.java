/*
 * Static helpers for unsigned 16-bit values held in an int. Comparison, equality, validate and all
 * four toString variants first pass their int arguments through checkRange, which throws
 * OverflowException outside 0 to 65535, and then use plain int arithmetic. Parsing goes to
 * IntParser and formatting to ByteFormatter.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.IntParser;

@TypeMarker
public final class UInt16Utils {
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 65535;

    /**
     * A plain signed compare is correct here because every value that passes checkRange is
     * non-negative.
     */
    public static int compare(int leftValue, int rightValue) {
        checkRange(leftValue);
        checkRange(rightValue);
        if (leftValue < rightValue) return -1;
        if (leftValue > rightValue) return 1;
        return 0;
    }

    /**
     * The left value is range-checked before the null test, so an out-of-range left throws even
     * when the right is null, which otherwise sorts below. Boxed Integer and Short are accepted
     * and converted through ObjectConverter.toUInt16, and any other type throws ArgumentException.
     */
    public static int compare(int leftValue, Object rightObj) {
        checkRange(leftValue);
        if (rightObj == null) return 1;
        if (rightObj.getClass() != Integer.class && rightObj.getClass() != Short.class)
            throw new ArgumentException("Object must be of type Int16");
        int rightValue = ObjectConverter.toUInt16(rightObj);
        if (leftValue < rightValue) return -1;
        if (leftValue > rightValue) return 1;
        return 0;
    }

    public static boolean areEqual(int leftValue, int rightValue) {
        checkRange(leftValue);
        checkRange(rightValue);
        return leftValue == rightValue;
    }

    /**
     * A null or wrongly typed right side gives false, but an out-of-range left value still throws
     * first.
     */
    public static boolean areEqual(int leftValue, Object rightObj) {
        checkRange(leftValue);
        if (rightObj == null || (rightObj.getClass() != Integer.class && rightObj.getClass() != Short.class))
            return false;
        int rightValue = ObjectConverter.toUInt16(rightObj);
        return rightValue == leftValue;
    }

    /**
     * Returns the value unchanged when it is in range, so it can wrap an expression inline; 65536
     * or -1 throws OverflowException.
     */
    public static int validate(int value) {
        checkRange(value);
        return value;
    }

    public static int getSize() {
        return 8;
    }

    public static int parse(String s) {
        return IntParser.parseIntStrict(s);
    }

    public static int parseRadix(String s, int radix) {
        return IntParser.parseIntWithStyle(s, radix);
    }

    public static int parseWith(String s, CultureProvider provider) {
        return IntParser.parseInt(s, provider);
    }

    public static int parseWithRadix(String s, int radix, CultureProvider provider) {
        return IntParser.parseIntWithStyleAndProvider(s, radix, provider);
    }

    /**
     * Catches every Exception, not only format and overflow errors, and resets out[0] to 0 on
     * failure, so the slot never keeps its earlier content.
     */
    public static boolean tryParseWithRadix(String s, int radix, CultureProvider provider, int[] out) {
        try {
            out[0] = parseWithRadix(s, radix, provider);
            return true;
        } catch (Exception ignore) {
        }
        out[0] = 0;
        return false;
    }

    public static boolean tryParse(String s, int[] out) {
        return tryParseWithRadix(s, 7, NumberFormatInfo.getInvariant(), out);
    }

    public static String toStringDefault(int value) {
        checkRange(value);
        return ByteFormatter.formatInt(null, value, NumberFormatInfo.getInvariant());
    }

    public static String toStringWith(int value, CultureProvider provider) {
        checkRange(value);
        return ByteFormatter.formatInt(null, value, provider);
    }

    public static String toStringFormat(int value, String format) {
        checkRange(value);
        return ByteFormatter.formatInt(format, value, NumberFormatInfo.getInvariant());
    }

    public static String toStringFormatWith(int value, String format, CultureProvider provider) {
        checkRange(value);
        return ByteFormatter.formatInt(format, value, provider);
    }

    /**
     * Both bounds are inclusive, so 0 and 65535 pass while -1 and 65536 throw.
     */
    private static void checkRange(int value) {
        if (value > MAX_VALUE || value < MIN_VALUE) {
            throw new OverflowException();
        }
    }
}
