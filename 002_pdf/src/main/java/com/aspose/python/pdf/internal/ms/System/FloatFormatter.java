package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;

/**
 * Single-precision numbers: as text (a null provider means the current culture), parsed, and
 * compared. The equality tests (areEqual, isEqual, equals, floatEquals) are .NET's ==; the
 * nearness tests (almostEquals, approxEquals, isClose, isNear, nearlyEqual) allow a difference of
 * TOLERANCE relative to the larger magnitude, or absolute below 1.
 */
public final class FloatFormatter {
    public static final float TOLERANCE = 1e-5f;

    private FloatFormatter() {
    }

    /**
     * The shortest invariant text that reads back as the same float ("R"): 0.1f gives "0.1",
     * 1e10f gives "1E+10".
     */
    public static String formatFloat(float value) {
        return StringHelper.formatNumber(value, "R");
    }

    public static String format(float value) {
        return NumberFormatter.format(Float.valueOf(value), null, null);
    }

    public static String format(float value, String format) {
        return NumberFormatter.format(Float.valueOf(value), format, null);
    }

    public static String format(float value, FormatProvider provider) {
        return NumberFormatter.format(Float.valueOf(value), null, provider);
    }

    public static String format(float value, String format, FormatProvider provider) {
        return NumberFormatter.format(Float.valueOf(value), format, provider);
    }

    public static String toString(float value) {
        return format(value);
    }

    public static String toString(float value, FormatProvider provider) {
        return format(value, provider);
    }

    public static float parse(String value) {
        return Single.parse(value, null);
    }

    public static float parse(String value, FormatProvider provider) {
        return Single.parse(value, provider);
    }

    public static float parseFloat(String value) {
        return Single.parse(value, null);
    }

    /**
     * False, with result[0] 0, when value is null or not a number.
     */
    public static boolean tryParse(String value, float[] result) {
        double[] d = new double[1];
        boolean ok = Double.tryParse(value, d);
        result[0] = (float) d[0];
        return ok;
    }

    public static boolean isNaN(float value) {
        return value != value;
    }

    public static boolean isInfinity(float value) {
        return Float.isInfinite(value);
    }

    public static boolean areEqual(float a, float b) {
        return a == b;
    }

    public static boolean isEqual(float a, float b) {
        return a == b;
    }

    public static boolean equals(float a, float b) {
        return a == b;
    }

    public static boolean floatEquals(float a, float b) {
        return a == b;
    }

    /**
     * .NET order: NaN before every number, and equal to NaN.
     */
    public static int compare(float a, float b) {
        if (a != a || b != b) {
            return (a != a ? 0 : 1) - (b != b ? 0 : 1);
        }
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static boolean almostEquals(float a, float b) {
        return Math.abs(a - b) <= TOLERANCE * Math.max(1f, Math.max(Math.abs(a), Math.abs(b)));
    }

    public static boolean approxEquals(float a, float b) {
        return almostEquals(a, b);
    }

    public static boolean isClose(float a, float b) {
        return almostEquals(a, b);
    }

    public static boolean isNear(float a, float b) {
        return almostEquals(a, b);
    }

    public static boolean nearlyEqual(float a, float b) {
        return almostEquals(a, b);
    }

    /**
     * Whether value lies within epsilon of zero.
     */
    public static boolean isZero(float value, float epsilon) {
        return Math.abs(value) <= epsilon;
    }
}
