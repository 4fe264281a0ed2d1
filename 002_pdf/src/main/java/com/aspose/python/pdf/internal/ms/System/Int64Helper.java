package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;



import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.runtime.StaticClass;

import java.math.BigInteger;

/**
 * Helper methods for 64-bit unsigned integers stored in a long.
 */
@StaticClass
public final class Int64Helper {
    /**
     * A constant holding the maximum value, 2<sup>64</sup>-1 (all bits set).
     */
    public final static long MaxValue = 0xFFFF_FFFF_FFFF_FFFFL;

    /**
     * A constant holding the minimum value, 0.
     */
    public final static long MinValue = 0L;

    /**
     * Compares two values as unsigned 64-bit integers and returns an indication of their relative values.
     *
     * @param v1 the 1'st parameter to compare.
     * @param v2 the 2'nd parameter to compare.
     * @return {@code int} integer that indicates whether the first value precedes,
     * follows, or occurs in the same position in the sort order as the second value.
     */
    public static int compare(long v1, long v2) {
        // Both values are read as unsigned through toBigInteger, so -1 (2^64-1) compares greater
        // than 1.
        return Int64Helper.toBigInteger(v1).compareTo(Int64Helper.toBigInteger(v2));
    }

    /**
     * Compares this instance to a specified object and returns an indication of their relative values.
     *
     * @param v1  the 1'st parameter to compare.
     * @param obj an object or a null reference.
     * @return a signed number indicating the relative values of this instance and value.
     */
    public static int compare(long v1, Object obj) {
        // A null obj sorts below every value. obj must be exactly a Long, so an Integer throws
        // ArgumentException.
        if (obj == null) {
            return 1;
        }
        if (obj.getClass() != Long.class) {
            throw new ArgumentException("Object must be of type Int64");
        }

        return compare(v1, ValueConverter.toInt64(obj));
    }

    /**
     * Returns a value indicating whether two 64-bit integers have the same value.
     *
     * @param v1 the 1'st parameter to compare.
     * @param v2 the 2'nd parameter to compare.
     * @return true if value is equal to this instance; otherwise, false.
     */
    public static boolean isEqual(long v1, long v2) {
        // This compares bits, so the unsigned reading does not matter.
        return (v1 == v2);
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified object.
     *
     * @param v  the 1'st parameter to compare.
     * @param obj an object whose type is the same as this instance.
     * @return true if obj is an instance of {@code java.lang.Long} and equals the value of this instance;
     * otherwise, false.
     */
    public static boolean isEqual(long v, Object obj) {
        // An Integer holding the same number compares unequal.
        return (obj != null && obj.getClass() == Long.class && ValueConverter.toInt64(obj) == v);
    }

    public static int hash(long v) {
        // Folds the high 32 bits onto the low 32. The int cast drops the sign-extended bits, so
        // this equals Long.hashCode. For -1 the result is 0.
        return (int) v ^ (int) (v >> 32);
    }

    public static int getSize() {
        return 8;
    }

    /**
     * SystemException2 (the parser's FormatException2) and OverflowException count as failure, and
     * reference[0] is then left unchanged.
     */
    public static boolean tryParse(String value, int fromBase, FormatProvider provider, long[] reference) {
        try {
            reference[0] = Int64Helper.parse(value, fromBase, provider);
            return true;
        } catch (SystemException2 ex) {
            return false;
        } catch (OverflowException inner) {
            return false;
        }
    }

    public static boolean tryParse(String value, long[] reference) {
        return tryParse(value, 7, NumberFormatInfo.getCurrentInfo(), reference);
    }

    public static long parse(String value) {
        return UInt64Parser.parse(value);
    }

    public static long parse(String value, FormatProvider provider) {
        return UInt64Parser.parse(value, provider);
    }

    public static long parse(String value, int fromBase) {
        return UInt64Parser.parse(value, fromBase);
    }

    public static long parse(String value, int fromBase, FormatProvider provider) {
        return UInt64Parser.parse(value, fromBase, provider);
    }

    public static String format(long value) {
        return NumberFormatter.formatUnsigned(null, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(long value, FormatProvider provider) {
        return NumberFormatter.formatUnsigned(null, value, provider);
    }

    public static String format(long value, String format) {
        return NumberFormatter.formatUnsigned(format, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(long value, String format, FormatProvider provider) {
        return NumberFormatter.formatUnsigned(format, value, provider);
    }

    /**
     * A negative long maps to value + 2^64. Long.MIN_VALUE - value cannot overflow for a negative
     * value, and its absolute value is value + 2^63, which is then added to 2^63. So -1 gives
     * 2^64-1 and Long.MIN_VALUE gives 2^63.
     */
    public static BigInteger toBigInteger(long value) {
        BigInteger bigValue;
        if (value >= 0) {
            bigValue = BigInteger.valueOf(value);
        } else {
            bigValue = BigInteger.valueOf(Long.MAX_VALUE).add(BigInteger.ONE)
                    .add(BigInteger.valueOf(Long.MIN_VALUE - value).abs());
        }
        return bigValue;
    }

    /**
     * The signed decimal text of value.
     */
    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String toString(long value, String format, FormatProvider provider) {
        return NumberFormatter.format(Long.valueOf(value), format, provider);
    }
}
