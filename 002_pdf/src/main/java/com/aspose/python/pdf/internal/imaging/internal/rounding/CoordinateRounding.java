package com.aspose.python.pdf.internal.imaging.internal.rounding;

/**
 * Rounding of coordinates to whole device units.
 */
public final class CoordinateRounding {
    private CoordinateRounding() {
    }

    /**
     * The nearest integer; halves go to the even neighbour, so 2.5 gives 2 and 3.5 gives 4.
     */
    public static int round(float value) {
        return (int) Math.rint(value);
    }

    public static int round(double value) {
        return (int) Math.rint(value);
    }

    /**
     * The value rounded to the given number of decimal digits, halves to the even neighbour:
     * round(0.123455, 5) gives 0.12346, round(2.5, 0) gives 2.
     */
    public static double round(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return java.math.BigDecimal.valueOf(value).setScale(digits, java.math.RoundingMode.HALF_EVEN).doubleValue();
    }
}
