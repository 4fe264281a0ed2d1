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
}
