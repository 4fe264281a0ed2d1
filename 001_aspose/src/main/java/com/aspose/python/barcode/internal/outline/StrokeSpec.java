package com.aspose.python.barcode.internal.outline;

import com.aspose.python.barcode.internal.graphics.CacheEntry;

/**
 * Holds its own deep clone of the stroke params, so in-place changes made during rendering, such
 * as cap swaps, never reach the source.
 */
public class StrokeSpec {
    private final CacheEntry strokeParams;
    private final float originalWidth;
    private final float minWidth;

    public StrokeSpec(CacheEntry source, float minWidth) {
        this.strokeParams = (CacheEntry) source.deepClone();
        this.minWidth = minWidth;
        // The width is recorded before clamping. Example: width 0.5 with minimum 1 leaves params
        // at 1 and originalWidth at 0.5.
        this.originalWidth = strokeParams.getWidth();
        if (strokeParams.getWidth() < this.minWidth) {
            strokeParams.setWidth(this.minWidth);
        }
    }

    /**
     * Returns the cloned stroke parameters.
     */
    public CacheEntry getParams() {
        return strokeParams;
    }

    /**
     * Returns the larger of the current stroke width and the minimum width.
     */
    public float getWidth() {
        // The max also covers a width set below the minimum on the params after construction.
        return Math.max(strokeParams.getWidth(), minWidth);
    }

    /**
     * Returns the original stroke width before clamping.
     */
    public float getOriginalWidth() {
        return originalWidth;
    }

    /**
     * Retrieves the effective user stroke width, defaulting to 1 if non-positive.
     */
    public float getEffectiveWidth() {
        // Zero or negative widths count as 1.
        return originalWidth > 0 ? originalWidth : 1f;
    }

    public float getMinWidth() {
        return minWidth;
    }
}
