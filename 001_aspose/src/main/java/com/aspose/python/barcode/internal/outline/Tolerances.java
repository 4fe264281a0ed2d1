package com.aspose.python.barcode.internal.outline;

/**
 * Numerical tolerances for floating-point comparisons.
 */
public class Tolerances {
    /**
     * Very small epsilon.
     */
    public static final float EPSILON = 1.0e-6f;
    /**
     * Standard tolerance.
     */
    public static final float TOLERANCE = 1.0e-5f;
    /**
     * Large limit value.
     */
    public static final float LARGE_LIMIT = 1_000_00f;
}
