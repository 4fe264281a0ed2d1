package com.aspose.python.pdf.internal.formatting;

import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt64;

import java.math.BigInteger;

/**
 * Formats integers with .NET format strings (StringHelper.formatNumber) and the separators and
 * negative sign of the provider's NumberFormatInfo; a null provider means the current culture.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(String format, int value, FormatProvider provider) {
        return format(Integer.valueOf(value), format, provider);
    }

    public static String format(String format, long value, FormatProvider provider) {
        return format(Long.valueOf(value), format, provider);
    }

    public static String format(String format, UInt64 value, FormatProvider provider) {
        return formatUnsigned(format, value.longValue(), provider);
    }

    /**
     * value read as an unsigned 64-bit number: -1 formats as 18446744073709551615.
     */
    public static String formatUnsigned(String format, long value, FormatProvider provider) {
        return format(toUnsignedBig(value), format, provider);
    }

    public static UInt64 toUInt64(long value) {
        return new UInt64(value);
    }

    static BigInteger toUnsignedBig(long value) {
        BigInteger big = BigInteger.valueOf(value & Long.MAX_VALUE);
        return value < 0 ? big.setBit(63) : big;
    }

    /**
     * The invariant form of StringHelper.formatNumber, with '.', ',' and '-' replaced by the
     * culture's decimal separator, group separator and negative sign (hexadecimal text is left
     * as it is).
     */
    public static String format(Number value, String format, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        return format(value, format, nfi.getDecimalSeparator(), nfi.getGroupSeparator(), nfi.getNegativeSign());
    }

    /**
     * StringHelper.formatNumber with the given decimal separator, group separator and negative
     * sign in place of '.', ',' and '-'.
     */
    public static String format(Number value, String format, String decimal, String group, String minus) {
        String text = StringHelper.formatNumber(value, format);
        if (format != null && format.length() > 0 && (format.charAt(0) == 'X' || format.charAt(0) == 'x')) {
            return text;
        }
        if (".".equals(decimal) && ",".equals(group) && "-".equals(minus)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() + 4);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                sb.append(decimal);
            } else if (c == ',') {
                sb.append(group);
            } else if (c == '-') {
                sb.append(minus);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The number in the invariant culture, so that it reads back to the same value. */
    public static String formatDouble(double value) {
        return com.aspose.python.pdf.internal.ms.System.Double.format(value, com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture());
    }
}
