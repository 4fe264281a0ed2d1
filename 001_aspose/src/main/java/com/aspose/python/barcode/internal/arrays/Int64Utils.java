/*
 * Static helpers that treat a Java long as an unsigned 64-bit number, so MIN_VALUE is 0 and the
 * all-ones -1L stands for 2^64-1. Ordering goes through toBigInteger so it follows unsigned size,
 * and divide does unsigned division with its own sign-bit handling. Parsing and text output are
 * passed to LongParser and ByteFormatter, using either the invariant NumberFormatInfo or a
 * caller's CultureProvider.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArithmeticOverflowException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.LongParser;

import java.math.BigInteger;

@TypeMarker
public final class Int64Utils {
    public static final long MIN_VALUE = 0L;
    public static final long MAX_VALUE = -1L;

    /**
     * Widening both sides to BigInteger makes -1L rank above 0L, which a signed compare would not
     * do.
     */
    public static int compare(long leftValue, long rightValue) {
        return toBigInteger(leftValue).compareTo(toBigInteger(rightValue));
    }

    /**
     * A null right side sorts below any value. Only a boxed Long is accepted, and any other type
     * throws ArgumentException before ObjectConverter.toUInt64 is reached.
     */
    public static int compare(long leftValue, Object rightObj) {
        if (rightObj == null) return 1;
        if (rightObj.getClass() != Long.class)
            throw new ArgumentException("Object must be of type Int64");
        return compare(leftValue, ObjectConverter.toUInt64(rightObj));
    }

    public static boolean areEqual(long leftValue, long rightValue) {
        return leftValue == rightValue;
    }

    /**
     * Unlike compare, a null or non-Long argument gives false rather than an exception.
     */
    public static boolean areEqual(long leftValue, Object rightObj) {
        if (rightObj == null || rightObj.getClass() != Long.class)
            return false;
        long rightValue = ObjectConverter.toUInt64(rightObj);
        return rightValue == leftValue;
    }

    /**
     * Folds the low and high 32 bits together with XOR; the sign copies from the arithmetic shift
     * fall outside the int cast. For example, 0x0000000100000002 hashes to 2 ^ 1 = 3.
     */
    public static int hashLong(long value) {
        return ((int) value) ^ (int) (value >> 32);
    }

    public static int getSize() {
        return 12;
    }

    /**
     * Only InvalidFormatException and OverflowException are caught. On failure out[0] is left untouched.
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
        return LongParser.parseLongStrict(s);
    }

    public static long parseWith(String s, CultureProvider provider) {
        return LongParser.parseLong(s, provider);
    }

    public static long parseRadix(String s, int radix) {
        return LongParser.parseLongWithStyle(s, radix);
    }

    public static long parseWithRadix(String s, int radix, CultureProvider provider) {
        return LongParser.parseLongWithStyleAndProvider(s, radix, provider);
    }

    public static String toStringDefault(long value) {
        return ByteFormatter.formatUInt64(null, value, NumberFormatInfo.getInvariant());
    }

    public static String toStringWith(long value, CultureProvider provider) {
        return ByteFormatter.formatUInt64(null, value, provider);
    }

    public static String toStringFormat(long value, String format) {
        return ByteFormatter.formatUInt64(format, value, NumberFormatInfo.getInvariant());
    }

    public static String toStringFormatWith(long value, String format, CultureProvider provider) {
        return ByteFormatter.formatUInt64(format, value, provider);
    }

    /**
     * A negative long maps to 2^63 plus its distance from Long.MIN_VALUE, so -1 gives 2^63 + (2^63
     * - 1) = 2^64 - 1, and Long.MIN_VALUE gives exactly 2^63.
     */
    public static BigInteger toBigInteger(long x) {
        BigInteger xi;
        if (x >= 0) {
            xi = BigInteger.valueOf(x);
        } else {
            xi = BigInteger.valueOf(Long.MAX_VALUE).add(BigInteger.ONE).add(
                    BigInteger.valueOf(Long.MIN_VALUE - x).abs());
        }
        return xi;
    }

    public static long divide(long dividend, long divisor) {
        if (divisor == 0) {
            throw new ArithmeticOverflowException("Division by zero");
        }

        // A divisor with the top bit set is at least 2^63, so the unsigned quotient can only be 0
        // or 1.
        if (divisor < 0) { // signed comparison
            return (compareUnsigned(dividend, divisor) < 0) ? 0 : 1;
        } else {
            if (dividend >= 0) {// simple case
                return dividend / divisor;
            }

            // simple case, won't overflow
            long quotient = ((dividend >>> 1) / divisor) << 1;
            // Halving the dividend with >>> makes it non-negative, and doubling that quotient
            // leaves a remainder below twice the divisor, so at most one is added. For 2^64-1 / 10
            // the estimate is 1844674407370955160, the leftover 15 reaches 10, and the result is
            // 1844674407370955161.
            return quotient + ((compareUnsigned(dividend - quotient * divisor, divisor) >= 0) ? 1 : 0);
        }
    }

    /**
     * XOR with Long.MIN_VALUE flips the sign bit so signed order matches unsigned order. -1
     * becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so -1 ranks above 0.
     */
    private static int compareUnsigned(long a, long b) {
        a = a ^ Long.MIN_VALUE;
        b = b ^ Long.MIN_VALUE;
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }
}
