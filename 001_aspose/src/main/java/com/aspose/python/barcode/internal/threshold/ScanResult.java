package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

/**
 * Counters and image reported by a detection pass.
 */
public class ScanResult {

    /** Total count; the base of {@link #matchRatio()}. */
    public int total = 0;

    /** First count, compared against {@link #second} relative to the image area. */
    public int first = 0;

    /** Second count, compared against {@link #first} relative to the image area. */
    public int second = 0;

    /** Number of matched items. */
    public int matched = 0;

    /** The image belonging to this result, or null. */
    public ByteBitmap image;

    /**
     * Compute the match ratio as a percentage of the total.
     *
     * @return percentage of matched items (0 if the total is not positive)
     */
    public float matchRatio() {
        // A total of zero or less returns 0 instead of dividing; 30 matched of 120 gives 25.
        if (total > 0) {
            return 100F * matched / (float) total;
        } else {
            return 0F;
        }
    }
}
