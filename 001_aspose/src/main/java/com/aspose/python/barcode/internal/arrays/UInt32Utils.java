/*
 * Static helpers for unsigned 32-bit values held in a long, valid from 0 to 4294967295.
 * Comparison, equality and toIntChecked pass their long arguments through checkRange, which throws
 * OverflowException outside that range. Parsing goes through UInt32Parser and formatting through
 * ByteFormatter, with the invariant NumberFormatInfo or a given CultureProvider.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.UInt32Parser;

@TypeMarker
public final class UInt32Utils {
    public static final long MAX_VALUE = 4294967295L;
    public static final long MIN_VALUE = 0L;

    /**
     * Both arguments are checked before a plain signed compare, which is correct because every
     * accepted value is non-negative in a long.
     */
    public static int compare(long leftValue, long rightValue) {
        checkRange(leftValue);
        checkRange(rightValue);
        if (leftValue < rightValue) return -1;
        if (leftValue > rightValue) return 1;
        return 0;
    }

    /**
     * The left value is checked first. A null right side then sorts below any value; boxed Long
     * and Integer are converted through ObjectConverter.toUInt32, and any other type throws
     * ArgumentException.
     */
    public static int compare(long leftValue, Object rightObj) {
        checkRange(leftValue);
        if (rightObj == null) return 1;
        if (rightObj.getClass() != Long.class && rightObj.getClass() != Integer.class)
            throw new ArgumentException("Object must be of type UInt32");
        long rightValue = ObjectConverter.toUInt32(rightObj);
        if (leftValue < rightValue) return -1;
        if (leftValue > rightValue) return 1;
        return 0;
    }

    public static boolean areEqual(long leftValue, long rightValue) {
        checkRange(leftValue);
        checkRange(rightValue);
        return leftValue == rightValue;
    }

    /**
     * Returns false instead of throwing for null or for a type other than Long or Integer, though
     * an out-of-range left value still throws.
     */
    public static boolean areEqual(long leftValue, Object rightObj) {
        checkRange(leftValue);
        if (rightObj == null || (rightObj.getClass() != Long.class && rightObj.getClass() != Integer.class))
            return false;
        long rightValue = ObjectConverter.toUInt32(rightObj);
        return rightValue == leftValue;
    }

    /**
     * Reinterprets the low 32 bits as a signed int after the range check, so values above
     * Integer.MAX_VALUE wrap: 2147483648 becomes Integer.MIN_VALUE and 4294967295 becomes -1.
     */
    public static int toIntChecked(long value) {
        checkRange(value);
        return (int) value;
    }

    public static int getSize() {
        return 10;
    }

    /**
     * Only InvalidFormatException and OverflowException are caught, and other exceptions propagate. On
     * failure out[0] keeps whatever it held before.
     */
    public static boolean tryParseWithRadix(String s, int radix, CultureProvider provider, long[] out) {
        try {
            out[0] = parseWithRadix(s, radix, provider);
            return true;
        } catch (InvalidFormatException ignore) {
            return false;
        } catch (OverflowException ignore) {
            return false;
        }
    }

    public static boolean tryParse(String s, long[] out) {
        return tryParseWithRadix(s, 7, NumberFormatInfo.getInvariant(), out);
    }

    public static long parse(String s) {
        return UInt32Parser.parse(s);
    }

    public static long parseWith(String s, CultureProvider provider) {
        return UInt32Parser.parseWith(s, provider);
    }

    public static long parseRadix(String s, int radix) {
        return UInt32Parser.parseStyle(s, radix);
    }

    public static long parseWithRadix(String s, int radix, CultureProvider provider) {
        return UInt32Parser.parseStyleWith(s, radix, provider);
    }

    public static String toStringDefault(long value) {
        return ByteFormatter.formatUInt32(null, value, NumberFormatInfo.getInvariant());
    }

    public static String toStringWith(long value, CultureProvider provider) {
        return ByteFormatter.formatUInt32(null, value, provider);
    }

    public static String toStringFormat(long value, String format) {
        return ByteFormatter.formatUInt32(format, value, NumberFormatInfo.getInvariant());
    }

    public static String toStringFormatWith(long value, String format, CultureProvider provider) {
        return ByteFormatter.formatUInt32(format, value, provider);
    }

    /**
     * Bounds are inclusive, so -1 and 4294967296 throw while 0 and 4294967295 pass.
     */
    private static void checkRange(long value) {
        if (value > MAX_VALUE || value < MIN_VALUE) {
            throw new OverflowException();
        }
    }
}
