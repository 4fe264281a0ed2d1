package com.aspose.python.pdf.internal.units;

/**
 * Angles in degrees.
 */
public final class AngleHelper {
    private AngleHelper() {
    }

    /** The angle brought into [0, 360): -90 gives 270, 450 gives 90. */
    public static double normalizeDegrees(double degrees) {
        double result = degrees % 360.0;
        return result < 0 ? result + 360.0 : result;
    }
}
