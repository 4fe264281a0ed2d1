/*
 * Trims the text, returns NaN or an infinity when it equals one of the given symbols, and
 * otherwise rewrites it character by character into invariant form ('-', '.', 'E', digits) in a
 * StringBuilder that Double.parseDouble reads at the end. Any character the enabled styles do not
 * allow, and any Double.parseDouble failure, ends in FormatException2.
 */
package com.aspose.python.pdf.internal.formatting;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.FormatException2;

/**
 * Parses floating-point text under NumberStyles flags (those of UInt64Parser plus 0x80 for an
 * exponent), with the culture's signs, separators and the symbols for NaN and the infinities.
 */
public final class RealParser {
    private RealParser() {
    }

    public static double parse(String value, int styles, String minus, String plus, String groupSeparator,
            String decimalSeparator, String nan, String positiveInfinity, String negativeInfinity) {
        if (value == null) {
            throw new ArgumentNullException2("s");
        }
        // String.trim removes leading and trailing characters up to U+0020, whatever the white
        // space flags say.
        String s = value.trim();
        if (s.equals(nan)) {
            return Double.NaN;
        }
        if (s.equals(positiveInfinity)) {
            return Double.POSITIVE_INFINITY;
        }
        if (s.equals(negativeInfinity)) {
            return Double.NEGATIVE_INFINITY;
        }
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        // Only a leading sign is read, and the minus string is tried before plus.
        if ((styles & 4) != 0) {
            if (s.startsWith(minus)) {
                sb.append('-');
                i = minus.length();
            } else if (s.startsWith(plus)) {
                i = plus.length();
            }
        }
        boolean digits = false;
        boolean point = false;
        boolean exponent = false;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
                digits = true;
                i++;
            } else if ((styles & 0x20) != 0 && !point && !exponent && s.startsWith(decimalSeparator, i)) {
                sb.append('.');
                point = true;
                i += decimalSeparator.length();
            } else if ((styles & 0x40) != 0 && !point && !exponent && groupSeparator.length() > 0
                    && s.startsWith(groupSeparator, i)) {
                i += groupSeparator.length();
            } else if ((styles & 0x80) != 0 && !exponent && digits && (c == 'e' || c == 'E')) {
                sb.append('E');
                exponent = true;
                i++;
                if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                    sb.append(s.charAt(i));
                    i++;
                }
            } else {
                throw new FormatException2("Input string was not in a correct format.");
            }
        }
        if (!digits) {
            throw new FormatException2("Input string was not in a correct format.");
        }
        // The digits flag also counts exponent digits, so "1e" passes the check above; parseDouble
        // then rejects "1E" and the catch turns that into FormatException2.
        try {
            return Double.parseDouble(sb.toString());
        } catch (NumberFormatException e) {
            throw new FormatException2("Input string was not in a correct format.");
        }
    }
}
