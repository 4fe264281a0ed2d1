package com.aspose.python.barcode.internal.xmlwriter;

import java.math.BigDecimal;

/**
 * Writes numbers as XML text: culture-invariant, with the shortest digits that read back to the
 * same value. Magnitudes from 1E-05 up to 1E+15 are written without an exponent.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * NaN is "NaN" and the infinities are "INF" and "-INF", as XML Schema writes them.
     */
    public static String format(double value) {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        if (value == 0) {
            return "0";
        }
        BigDecimal digits = new BigDecimal(Double.toString(value)).stripTrailingZeros();
        double magnitude = Math.abs(value);
        if (magnitude >= 1E-05 && magnitude < 1E+15) {
            return digits.toPlainString();
        }
        // Scientific form such as 1.5E+20 or 1E-07.
        int exponent = digits.precision() - digits.scale() - 1;
        String mantissa = digits.movePointLeft(exponent).toPlainString();
        return mantissa + "E" + (exponent < 0 ? "-" : "+") + String.format("%02d", Math.abs(exponent));
    }
}
