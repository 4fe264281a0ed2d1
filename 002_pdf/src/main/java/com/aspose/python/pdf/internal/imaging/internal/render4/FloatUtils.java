/*
 * Float comparisons that treat two NaNs as equal and otherwise accept a difference strictly below
 * 1e-6 or a given tolerance.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

public final class FloatUtils {

    public static final float EPSILON = 1e-6f;

    public static boolean nearlyEquals(float a, float b) {
        // Two equal infinities differ by NaN, so they compare as unequal.
        return Float.isNaN(a) && Float.isNaN(b) || Math.abs(a - b) < EPSILON;
    }

    public static boolean nearlyEqualsWithTolerance(float a, float b, float tolerance) {
        return Float.isNaN(a) && Float.isNaN(b) || Math.abs(a - b) < tolerance;
    }

    public static int toBits(float value) {
        return Float.floatToIntBits(value);
    }

    private FloatUtils() {
    }
}
