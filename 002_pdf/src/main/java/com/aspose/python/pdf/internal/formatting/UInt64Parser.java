package com.aspose.python.pdf.internal.formatting;

import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;

import java.math.BigInteger;

/**
 * Parses unsigned 64-bit integers, and holds the integer parser the other integer types share.
 * The int argument is a set of NumberStyles flags: 1 leading and 2 trailing white space, 4
 * leading and 8 trailing sign, 0x10 parentheses, 0x20 a decimal point (only zero digits may
 * follow it), 0x40 group separators, 0x200 hexadecimal digits. Without flags the style is 7
 * (white space and a leading sign).
 */
public final class UInt64Parser {
    public static final int DEFAULT_STYLES = 7;

    private static final BigInteger MAX = new BigInteger("18446744073709551615");

    private UInt64Parser() {
    }

    public static long parse(String value) {
        return parse(value, DEFAULT_STYLES, null);
    }

    public static long parse(String value, int styles) {
        return parse(value, styles, null);
    }

    public static long parse(String value, FormatProvider provider) {
        return parse(value, DEFAULT_STYLES, provider);
    }

    /**
     * The value in a long holding 64 unsigned bits: "18446744073709551615" gives -1.
     */
    public static long parse(String value, int styles, FormatProvider provider) {
        return parseInRange(value, styles, provider, BigInteger.ZERO, MAX).longValue();
    }

    /**
     * Parses value and checks it lies in min..max; hexadecimal text gives its bits, taken as a
     * two's complement number of max's width when min is negative.
     */
    public static BigInteger parseInRange(String value, int styles, FormatProvider provider, BigInteger min, BigInteger max) {
        return checkRange(parseInteger(value, styles, provider), styles, min, max);
    }

    /**
     * Checks that result lies in min..max; a hexadecimal result (style 0x200) is first read as a
     * two's complement number of max's width when min is negative.
     */
    public static BigInteger checkRange(BigInteger result, int styles, BigInteger min, BigInteger max) {
        if ((styles & 0x200) != 0 && min.signum() < 0) {
            int bits = max.bitLength() + 1;
            if (result.bitLength() > bits) {
                throw new OverflowException("Value was either too large or too small.");
            }
            if (result.testBit(bits - 1)) {
                result = result.subtract(BigInteger.ONE.shiftLeft(bits));
            }
        }
        if (result.compareTo(min) < 0 || result.compareTo(max) > 0) {
            throw new OverflowException("Value was either too large or too small.");
        }
        return result;
    }

    /**
     * The integer the text stands for under the given styles, with the provider's negative sign
     * and separators. Text of any other form throws FormatException2.
     */
    public static BigInteger parseInteger(String value, int styles, FormatProvider provider) {
        if (value == null) {
            throw new ArgumentNullException2("s");
        }
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        return parseInteger(value, styles, nfi.getNegativeSign(), nfi.getPositiveSign(), nfi.getGroupSeparator(),
                nfi.getDecimalSeparator());
    }

    /**
     * parseInteger with the culture's negative sign, positive sign, group separator and decimal
     * separator given directly.
     */
    public static BigInteger parseInteger(String value, int styles, String minus, String plus, String groupSeparator,
            String decimalSeparator) {
        if (value == null) {
            throw new ArgumentNullException2("s");
        }
        String s = value;
        if ((styles & 1) != 0) {
            s = trimStart(s);
        }
        if ((styles & 2) != 0) {
            s = trimEnd(s);
        }
        boolean negative = false;
        if ((styles & 0x10) != 0 && s.startsWith("(") && s.endsWith(")")) {
            negative = true;
            s = s.substring(1, s.length() - 1);
        }
        if ((styles & 4) != 0) {
            if (s.startsWith(minus)) {
                negative = !negative;
                s = s.substring(minus.length());
            } else if (s.startsWith(plus)) {
                s = s.substring(plus.length());
            }
        }
        if ((styles & 8) != 0) {
            if (s.endsWith(minus)) {
                negative = !negative;
                s = s.substring(0, s.length() - minus.length());
            } else if (s.endsWith(plus)) {
                s = s.substring(0, s.length() - plus.length());
            }
        }
        if ((styles & 0x200) != 0) {
            if (s.length() == 0) {
                throw new FormatException2("Input string was not in a correct format.");
            }
            for (int i = 0; i < s.length(); i++) {
                if (Character.digit(s.charAt(i), 16) < 0) {
                    throw new FormatException2("Input string was not in a correct format.");
                }
            }
            return new BigInteger(s, 16);
        }
        if ((styles & 0x40) != 0) {
            s = s.replace(groupSeparator, "");
        }
        if ((styles & 0x20) != 0) {
            int point = s.indexOf(decimalSeparator);
            if (point >= 0) {
                String fraction = s.substring(point + decimalSeparator.length());
                for (int i = 0; i < fraction.length(); i++) {
                    if (fraction.charAt(i) != '0') {
                        throw new OverflowException("Value was either too large or too small.");
                    }
                }
                s = s.substring(0, point);
            }
        }
        if (s.length() == 0) {
            throw new FormatException2("Input string was not in a correct format.");
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                throw new FormatException2("Input string was not in a correct format.");
            }
        }
        BigInteger result = new BigInteger(s);
        return negative ? result.negate() : result;
    }

    private static boolean isWhite(char c) {
        return c == ' ' || (c >= '\t' && c <= '\r');
    }

    private static String trimStart(String s) {
        int i = 0;
        while (i < s.length() && isWhite(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }

    private static String trimEnd(String s) {
        int i = s.length();
        while (i > 0 && isWhite(s.charAt(i - 1))) {
            i--;
        }
        return s.substring(0, i);
    }
}
