/*
 * Estimates a local edge orientation from pixel contrast. accumulateSamples, or
 * accumulateSamplesInRegion when a rectangle limits the points, adds four directional contrast
 * totals per point into a samples array that the caller owns. dominantAngle turns those totals
 * into one angle, and allZero tells whether any contrast was gathered. The other helpers fold an
 * angle by multiples of pi, either into [0, pi) or into (-pi/2, pi/2). The samples array is only
 * added to and never cleared, so one array can collect several point lists before dominantAngle
 * reads it.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.List;

public class AngleUtils {
    private static final double HALF_PI = Math.PI / 2;

    /**
     * Expects the four totals in the layout accumulateSamples writes, where 0 and 2 form one
     * opposing pair and 1 and 3 the other. It works on a copy, so the caller's totals are not
     * changed.
     */
    public static float dominantAngle(float[] samples) {
        // Part 1: determine dominant direction components
        samples = samples.clone();
        // Cancels what each pair shares, which leaves at most one nonzero member per pair; for
        // example [10, 4, 2, 0] becomes [8, 4, 0, 0].
        float off1 = MathHelper.min(samples[0], samples[2]);
        samples[0] -= off1;
        samples[2] -= off1;
        float off2 = MathHelper.min(samples[1], samples[3]);
        samples[1] -= off2;
        samples[3] -= off2;
        int dominantIndex = 0;
        float dominant = samples[0];
        for (int i = 1; i < samples.length; i++) {
            if (dominant < samples[i]) {
                dominant = samples[i];
                dominantIndex = i;
            }
        }
        // With no contrast in any direction the result is 0, which also avoids dividing by zero
        // below.
        if (samples[dominantIndex] == 0.0f) {
            return 0.0f;
        }
        // Gives the partner in the same pair (0 and 2, 1 and 3), so the search below looks only at
        // the two neighbouring directions.
        int oppositeIndex = (((~dominantIndex) & 2)) | (dominantIndex & 1);
        // dominant is reused to hold the larger neighbour total. If both neighbours are 0,
        // secondIndex stays 0 and the fraction below is 0, so the sign chosen from it has no
        // effect.
        dominant = 0.0f;
        int secondIndex = 0;
        for (int i = 0; i < samples.length; i++) {
            if (i != dominantIndex && i != oppositeIndex) {
                if (dominant < samples[i]) {
                    secondIndex = i;
                    dominant = samples[i];
                }
            }
        }
        // Part 2: determine angle based on dominant components
        float baseAngle = 0;
        float sign = 1;
        // Each index has a base angle (0, pi/4, pi/2 or -pi/4), and the result leans toward
        // whichever neighbour holds the second total: negative for one neighbour, positive for the
        // other.
        switch (dominantIndex) {
            case 0:
                baseAngle = 0;
                if (3 == secondIndex)
                {
                    sign = -1;
                }
                break;
            case 1:
                baseAngle = (float) Math.PI / 4;
                if (0 == secondIndex)
                {
                    sign = -1;
                }
                break;
            case 2:
                baseAngle = (float) Math.PI / 2.0f;
                if (1 == secondIndex)
                {
                    sign = -1;
                }
                break;
            case 3:
                baseAngle = -(float) Math.PI / 4;
                if (2 == secondIndex)
                {
                    sign = -1;
                }
                break;
        }
        // Determine fractional offset within quadrant
        float fracAngle = (float) Math.PI / 8.0f * (dominant / samples[dominantIndex]);
        return baseAngle + sign * fracAngle;
    }

    /**
     * For each point whose 3x3 neighbourhood fits inside the image, adds four contrast totals into
     * samples[0..3]. samples needs at least four entries and is never reset here. image.data is
     * read row by row with image.width as the stride.
     */
    public static void accumulateSamples(List<IntPoint> points, ByteBitmap image, float[] samples) {
        byte[] brightness = image.data;
        int[] derivatives = new int[4];
        int width = image.width;
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            if (x > 0 && y > 0 && image.width - 1 > x && image.height - 1 > y) {
                // Filter the 3x3 neighbourhood to determine smoothed diffs
                int idx = (y - 1) * width + x - 1;

                // Following the offsets, slot 0 gets the pixels above and below, slot 2 left and
                // right, slot 1 top-left and bottom-right, and slot 3 top-right and bottom-left.
                // Each slot ends as the sum of absolute differences from the centre pixel.
                derivatives[1] = (brightness[idx] & 255);
                idx += 1;
                derivatives[0] = (brightness[idx] & 255);
                idx += 1;
                derivatives[3] = (brightness[idx] & 255);
                // Adding width - 2 steps from the right end of one row to the left end of the
                // next.
                idx += width - 2;
                derivatives[2] = (brightness[idx] & 255);
                idx += 1;
                int center = (brightness[idx] & 255);
                // The first four reads hold raw brightness, and these lines turn them into
                // differences only now that the centre has been read.
                derivatives[0] = MathHelper.abs(derivatives[0] - center);
                derivatives[3] = MathHelper.abs(derivatives[3] - center);
                derivatives[2] = MathHelper.abs(derivatives[2] - center);
                derivatives[1] = MathHelper.abs(derivatives[1] - center);
                idx += 1;
                derivatives[2] += MathHelper.abs((brightness[idx] & 255) - center);
                idx += width - 2;
                derivatives[3] += MathHelper.abs((brightness[idx] & 255) - center);
                idx += 1;
                derivatives[0] += MathHelper.abs((brightness[idx] & 255) - center);
                idx += 1;
                derivatives[1] += MathHelper.abs((brightness[idx] & 255) - center);

                // Remove the common part of opposite directions
                int off1 = MathHelper.min(derivatives[0], derivatives[2]);
                derivatives[0] -= off1;
                derivatives[2] -= off1;
                int off2 = MathHelper.min(derivatives[1], derivatives[3]);
                derivatives[1] -= off2;
                derivatives[3] -= off2;
                // Example: totals [40, 10, 15, 30] become [25, 0, 0, 20] before they are added.
                for (int n = 0; n < derivatives.length; n++) {
                    samples[n] += derivatives[n];
                }
            }
        }
    }

    /**
     * Uses the same filter as accumulateSamples, but a point counts only when it lies at least one
     * pixel inside every edge of bounds. Indices still use image.width as the stride, so reads
     * stay in range only if bounds lies within the image.
     */
    public static void accumulateSamplesInRegion(List<IntPoint> points, ByteBitmap image, IntRect bounds,
            float[] samples) {
        byte[] brightness = image.data;
        int[] derivatives = new int[4];
        int width = image.width;
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            if (x > bounds.getLeft() && y > bounds.getTop() && bounds.getRight() - 1 > x
                    && bounds.getBottom() - 1 > y) {
                // Filter the 3x3 neighbourhood to determine smoothed diffs
                int idx = (y - 1) * width + x - 1;

                derivatives[1] = (brightness[idx] & 255);
                idx += 1;
                derivatives[0] = (brightness[idx] & 255);
                idx += 1;
                derivatives[3] = (brightness[idx] & 255);
                idx += width - 2;
                derivatives[2] = (brightness[idx] & 255);
                idx += 1;
                int center = (brightness[idx] & 255);
                derivatives[0] = MathHelper.abs(derivatives[0] - center);
                derivatives[3] = MathHelper.abs(derivatives[3] - center);
                derivatives[2] = MathHelper.abs(derivatives[2] - center);
                derivatives[1] = MathHelper.abs(derivatives[1] - center);
                idx += 1;
                derivatives[2] += MathHelper.abs((brightness[idx] & 255) - center);
                idx += width - 2;
                derivatives[3] += MathHelper.abs((brightness[idx] & 255) - center);
                idx += 1;
                derivatives[0] += MathHelper.abs((brightness[idx] & 255) - center);
                idx += 1;
                derivatives[1] += MathHelper.abs((brightness[idx] & 255) - center);

                // Remove the common part of opposite directions
                int off1 = MathHelper.min(derivatives[0], derivatives[2]);
                derivatives[0] -= off1;
                derivatives[2] -= off1;
                int off2 = MathHelper.min(derivatives[1], derivatives[3]);
                derivatives[1] -= off2;
                derivatives[3] -= off2;
                for (int n = 0; n < derivatives.length; n++) {
                    samples[n] += derivatives[n];
                }
            }
        }
    }

    /**
     * atan(tan theta) folds theta by multiples of pi into (-pi/2, pi/2), and a negative result
     * then gets pi added. For example, -pi/4 becomes 3pi/4 and 5pi/4 becomes pi/4.
     */
    public static float normalizeAngle(float theta) {
        // Map the angle into [0, pi)
        double angle = Math.atan(Math.tan(theta));
        if (angle < 0) {
            angle = HALF_PI + (HALF_PI - MathHelper.abs(angle));
        }
        return (float) angle;
    }

    /**
     * Folds by multiples of pi into (-pi/2, pi/2) without the shift; for example, 3pi/4 gives
     * -pi/4.
     */
    public static float principalAngle(float theta) {
        return (float) Math.atan(Math.tan(theta));
    }

    /**
     * Does the same folding and shift as normalizeAngle but in double precision.
     */
    public static double normalizeAngleDouble(double theta) {
        // Map the angle into [0, pi)
        double angle = Math.atan(Math.tan(theta));
        if (angle < 0) {
            angle = HALF_PI + (HALF_PI - MathHelper.abs(angle));
        }
        return angle;
    }

    public static double principalAngleDouble(double theta) {
        return Math.atan(Math.tan(theta));
    }

    /**
     * Returns true exactly when the largest entry is 0, which for non-negative totals like those
     * accumulated above means every entry is 0. It needs at least one entry, because samples[0]
     * seeds the maximum.
     */
    public static boolean allZero(float[] samples) {
        float dominant = samples[0];
        for (int i = 0; i < samples.length; i++) {
            if (dominant < samples[i]) {
                dominant = samples[i];
            }
        }
        return (0.0f == dominant);
    }

}
