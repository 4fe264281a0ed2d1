package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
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
     * The value as text in the provider's number format: "" for null, numbers through the
     * provider (its decimal separator), booleans as "True" or "False".
     */
    public static String toString(Object value, FormatProvider provider) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            return NumberFormatter.format((Number) value, null, provider);
        }
        if (value instanceof Boolean) {
            return BooleanParser.toString((Boolean) value);
        }
        return value.toString();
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

    /**
     * The value as an unsigned 32-bit integer, held in an int (values above 2^31 - 1 wrap to
     * negative); a value out of range throws OverflowException.
     */
    public static int toUInt32(Object value) {
        long v = toInt64(value);
        if (v < 0 || v > 0xFFFFFFFFL) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (int) v;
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

    /**
     * value converted to the type (the .NET Convert.ChangeType): by the type's code, with the
     * current culture's formats.
     */
    public static Object convert(Object value, SystemType type) {
        return com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter.ChangeType(value,
                SystemType.getTypeCode(type));
    }

    public static Object changeType(Object value, SystemType type) {
        return convert(value, type);
    }

    /**
     * Text read in the current culture.
     */
    public static double toDouble(String value) {
        return value == null ? 0 : Double.parse(value, null);
    }

    public static double toDouble(String value, FormatProvider provider) {
        return value == null ? 0 : Double.parse(value, provider);
    }

    /** The value as a float: a number narrowed, a string parsed, null as 0. */
    public static float toFloat(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1f : 0f;
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        return toSingle(value.toString());
    }

    public static float toSingle(String value) {
        return value == null ? 0 : Single.parse(value, null);
    }

    public static float parseFloat(String value) {
        return toSingle(value);
    }

    public static int toInt(String value) {
        return value == null ? 0 : Int32.parse(value);
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    /**
     * Text in base 2, 8, 10 or 16 (the .NET Convert.ToInt32(String, Int32)).
     */
    public static int parseInt(String value, int fromBase) {
        return com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter.ToInt32(value, fromBase);
    }

    /**
     * "true" or "false" in any case, with white space around; other text throws.
     */
    public static boolean toBoolean(String value) {
        return com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter.ToBoolean(value);
    }

    public static String toBase64(byte[] data) {
        return com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter.ToBase64String(data);
    }

    public static String toBase64String(byte[] data) {
        return toBase64(data);
    }

    /** The length bytes of data from start, in Base64. */
    public static String toBase64String(byte[] data, int start, int length) {
        return java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, start, start + length));
    }

    public static byte[] fromBase64(String text) {
        return com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter.FromBase64String(text);
    }

    public static byte[] fromBase64String(String text) {
        return fromBase64(text);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    public static String formatNumber(float value, FormatProvider provider) {
        return FloatFormatter.format(value, provider);
    }

    /**
     * One byte per character, its low 8 bits: the form in which binary data is held in a string
     * (so the byte count equals the string length).
     */
    public static byte[] toBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }
}
