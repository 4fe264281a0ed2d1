package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;

/**
 * Contains methods used to format numbers for SVG output.
 * Doubles are rounded to 3 fractional digits.
 *
 */
public class SvgNumbers
{
    /**
     * Rounds to 3 fractional digits before formatting, so 1.23456 becomes 1.235.
     */
    public static String formatDouble(double num) {
        return NumberFormatter.format(MathHelper.round(num, 3));
    }

    public static String formatInt(int num) {
        return NumberFormatter.format(num);
    }

    /**
     * Unlike formatDouble, float values are not rounded.
     */
    public static String formatFloat(float num) {
        return NumberFormatter.format((double) num);
    }
}
