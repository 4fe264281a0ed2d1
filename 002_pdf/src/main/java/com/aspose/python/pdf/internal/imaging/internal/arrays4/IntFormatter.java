package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.math.BigInteger;

/**
 * Signed 32-bit integers: parsing and formatting. Hexadecimal text (style 0x200) gives its 32
 * bits, so "FFFFFFFF" is -1.
 */
public final class IntFormatter {
    private IntFormatter() {
    }

    public static int parse(String value, int styles, FormatProvider provider) {
        return LongCompare.parseInRange(value, styles, provider, BigInteger.valueOf(Integer.MIN_VALUE),
                BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
    }

    public static int parse(String value, int styles) {
        return parse(value, styles, null);
    }

    public static String format(int value) {
        return format(value, (FormatProvider) null);
    }

    /** Formats as int.ToString(format): "x"/"X" hex of the 32 bits, "D" decimal, an optional digit count pads with zeros. */
    public static String format(int value, String format) {
        if (format == null || format.isEmpty()) {
            return format(value);
        }
        char kind = format.charAt(0);
        int width = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
        String text;
        if (kind == 'x' || kind == 'X') {
            text = Integer.toHexString(value);
            text = kind == 'X' ? text.toUpperCase() : text;
        } else {
            text = Long.toString(Math.abs((long) value));
        }
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < width; i++) {
            sb.append('0');
        }
        return (value < 0 && kind != 'x' && kind != 'X' ? "-" : "") + sb + text;
    }

    public static String format(int value, FormatProvider provider) {
        return LongCompare.format(value, provider);
    }

    /**
     * Parses an integer as int.TryParse: result[0] gets the value, or 0 and false for text that
     * is not one.
     */
    public static boolean tryParse(String value, int[] result) {
        return com.aspose.python.pdf.internal.ms.System.Int32.tryParse(value, result);
    }

    /**
     * The value in the numeric format (int.ToString(format, provider)).
     */
    public static String format(int value, String format, FormatProvider provider) {
        return LongCompare.format(value, format, provider);
    }

    /**
     * Parses as int.TryParse with styles: result[0] gets the value, or 0 and false for text the
     * styles do not allow or out of range. Hexadecimal text (style 0x200) may take all 32 bits.
     */
    public static boolean tryParse(String value, int styles, FormatProvider provider, int[] result) {
        boolean hex = (styles & 0x200) != 0;
        try {
            result[0] = LongCompare.parseInRange(value, styles, provider,
                    java.math.BigInteger.valueOf(hex ? 0 : Integer.MIN_VALUE),
                    java.math.BigInteger.valueOf(hex ? 0xFFFFFFFFL : Integer.MAX_VALUE)).intValue();
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    /**
     * Parses with the style Integer (white space and a leading sign) in the current culture.
     */
    public static int parse(String value) {
        return parse(value, 7);
    }
}
