package com.aspose.python.pdf.internal.pcl.util;

/**
 * Unit conversions of the PCL reader. PCL measures in units of 1/300 inch by default (a letter
 * page is 2550 x 3300 units).
 */
public final class PCLCalculator {
    /** PCL units per inch. */
    private static final float UNITS_PER_INCH = 300f;

    private PCLCalculator() {
    }

    /**
     * Converts PCL units to points (1/72 inch): 2550 units give 612 points.
     *
     * @param units The length in PCL units.
     * @return The length in points.
     */
    public static float toPoints(int units) {
        return units * 72f / UNITS_PER_INCH;
    }
}
