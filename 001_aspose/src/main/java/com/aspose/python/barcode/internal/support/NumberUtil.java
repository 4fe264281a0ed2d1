package com.aspose.python.barcode.internal.support;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Numeric helpers shared across the package.
 */
@Deprecated
public class NumberUtil {

    /**
     * Converts a double to int, returning {@code Integer.MIN_VALUE} for
     * values above {@code Integer.MAX_VALUE}.
     */
    public static int toIntClamped(double value) {
        if (value > 2147483647d) {
            return Integer.MIN_VALUE;
        }

        return (int)value;
    }

    public static String toPaddedHex(int value, int width) {
        assert width > 0;
        String hex = Integer.toHexString(value);
        return fitToWidth(hex, width);
    }

    /**
     * Pads on the left with zeros or keeps the rightmost len2 characters. Example:
     * toPaddedHex(255, 4) gives "00ff", and toPaddedHex(-1, 4) gives "ffff".
     */
    public static String fitToWidth(String s, int len2) {
        int len = s.length();

        if (len == len2) {
            return s;
        }

        if (len < len2) {
            return StringHelper.repeatChar('0', len2 - len) + s;
        }

        return s.substring(len - len2, len);
    }
}
