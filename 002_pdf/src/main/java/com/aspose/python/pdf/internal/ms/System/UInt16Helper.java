package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;


import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt16Parser;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.runtime.StaticClass;

/**
 * Helper methods for 16-bit unsigned integers stored in an int.
 */
@StaticClass
public final class UInt16Helper {
    /**
     * A constant holding the maximum value an unsigned short can have, 2<sup>16</sup>-1.
     */
    public final static int MaxValue = 0xFFFF;
    /**
     * A constant holding the minimum value an unsigned short can have, 0.
     */

    public final static int MinValue = 0;

    /**
     * Compares two unsigned shorts and returns -1 if v1 &lt; v2, 1 if v1 &gt; v2 and 0 otherwise.
     *
     * @param v1 the 1'st parameter to compare.
     * @param v2 the 2'nd parameter to compare
     */
    public static int compare(int v1, int v2) {
        // Both values must lie in 0..65535; otherwise OverflowException is thrown before
        // comparing.
        checkRange(v1);
        checkRange(v2);
        if (v1 < v2) {
            return -1;
        } else if (v1 > v2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Compares this instance to a specified object and returns an indication of their relative values.
     *
     * @param v1  the 1'st parameter to compare.
     * @param obj an object or a null reference.
     * @return a signed number indicating the relative values of this instance and value.
     * @throws ArgumentException if obj is neither an Integer nor a Short.
     */
    public static int compare(int v1, Object obj) {
        // Only v1 is range-checked, and a null obj sorts below every value. obj must be exactly an
        // Integer or a Short. Its value is not range-checked, so a Short of -1 compares below any
        // valid v1.
        checkRange(v1);
        if (obj == null) {
            return 1;
        }
        if (obj.getClass() != Integer.class && obj.getClass() != Short.class) {
            throw new ArgumentException("Object must be of type Int16");
        }
        int a = ValueConverter.toInt32(obj);
        if (v1 < a) {
            return -1;
        } else if (v1 > a) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns a value indicating whether two unsigned shorts have the same value.
     *
     * @param v1 the 1'st parameter to compare.
     * @param v2 the 2'nd parameter to compare.
     * @return true if value is equal to this instance; otherwise, false.
     */
    public static boolean isEqual(int v1, int v2) {
        checkRange(v1);
        checkRange(v2);
        return (v1 == v2);
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified object.
     *
     * @param v1  the 1'st parameter to compare.
     * @param obj an object or a null reference.
     * @return true if obj is an Integer or a Short and equals the value of this instance;
     * otherwise, false.
     */
    public static boolean isEqual(int v1, Object obj) {
        // Only v1 is range-checked. A Long or Byte holding the same number compares unequal.
        checkRange(v1);
        return (obj != null
                && (obj.getClass() == Integer.class
                || obj.getClass() == Short.class)
                && ValueConverter.toInt32(obj) == v1);
    }

    public static int validate(int v) {
        checkRange(v);
        return v;
    }

    public static int getSize() {
        return 2;
    }

    public static int parse(final String value) {
        return UInt16Parser.parse(value);
    }

    public static int parse(final String value, int fromBase) {
        return UInt16Parser.parse(value, fromBase);
    }

    public static int parse(final String value, FormatProvider provider) {
        return UInt16Parser.parse(value, provider);
    }

    public static int parse(final String value, int fromBase, FormatProvider provider) {
        return UInt16Parser.parse(value, fromBase, provider);
    }

    /**
     * Any exception counts as failure, and reference[0] is then set to 0.
     */
    public static boolean tryParse(final String value, int fromBase, FormatProvider provider, int[] reference) {
        try {
            reference[0] = UInt16Helper.parse(value, fromBase, provider);
            return true;
        } catch (Exception ex) {
            reference[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(final String value, int[] reference) {
        return tryParse(value, 7, NumberFormatInfo.getCurrentInfo(), reference);
    }

    /**
     * Values outside 0..65535 throw OverflowException instead of being formatted.
     */
    public static String format(int value) {
        checkRange(value);
        return NumberFormatter.format(null, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(int value, FormatProvider provider) {
        checkRange(value);
        return NumberFormatter.format(null, value, provider);
    }

    public static String format(int value, String format) {
        checkRange(value);
        return NumberFormatter.format(format, value, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(int value, String format, FormatProvider provider) {
        checkRange(value);
        return NumberFormatter.format(format, value, provider);
    }


    /**
     * For example, 65536 and -1 both throw.
     */
    private static void checkRange(int v) {
        if (v > MaxValue || v < 0) {
            throw new OverflowException();
        }
    }


    public static String toString(int value, String format, FormatProvider provider) {
        return NumberFormatter.format(format, value, provider);
    }
}
