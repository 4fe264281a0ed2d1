package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Conversions between the base types (the .NET Convert class): null converts to 0, booleans to 0
 * or 1, characters to their code, strings by parsing, and floating values round half to even.
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    /**
     * The value as a 64-bit integer; a value out of range throws OverflowException.
     */
    public static long toInt64(Object value) {
        if (value == null) {
            return 0L;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof String) {
            return Long.parseLong(((String) value).trim());
        }
        if (value instanceof UInt64) {
            long bits = ((UInt64) value).longValue();
            if (bits < 0) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
            return bits;
        }
        BigDecimal d = value instanceof Decimal ? ((Decimal) value).getValue() : toDecimal(((Number) value).doubleValue());
        BigDecimal rounded = d.setScale(0, RoundingMode.HALF_EVEN);
        if (rounded.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0 || rounded.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) < 0) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return rounded.longValue();
    }

    public static long toLong(Object value) {
        return toInt64(value);
    }

    /**
     * The value as a 32-bit integer; a value out of range throws OverflowException.
     */
    public static int toInt32(Object value) {
        long l = toInt64(value);
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) l;
    }

    private static BigDecimal toDecimal(double d) {
        if (java.lang.Double.isNaN(d) || java.lang.Double.isInfinite(d)) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return new BigDecimal(d);
    }
}
