/*
 * Holds the page size, color-space rectangle, background color, horizontal and vertical borders
 * and a transparency flag for one rasterization pass. All six values are set once in the
 * constructor and only read through getters afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.p266;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.brushes.Color2;

public class RasterizationParams {
    private final SizeF pageSize;
    private final RectangleF colorSpace;
    private final Color2 background;
    private final float borderX;
    private final float borderY;
    private final boolean transparent;

    public RasterizationParams(
            final SizeF pageSize,
            final RectangleF colorSpace,
            final Color2 background,
            final float borderX,
            final float borderY,
            final boolean transparent) {
        // Each object argument is dereferenced here, so a null pageSize, colorSpace or background
        // throws NullPointerException. The fields store the results of copy() and Clone(), not the
        // caller's objects.
        this.pageSize = pageSize.copy();
        this.colorSpace = colorSpace.copy();
        this.background = background.Clone();
        this.borderX = borderX;
        this.borderY = borderY;
        this.transparent = transparent;
    }

    /**
     * Returns the result of copy() on the stored size, not the field itself. The other object
     * getters do the same with copy() or Clone().
     */
    public final SizeF getPageSize() {
        return pageSize.copy();
    }

    public final RectangleF getColorSpace() {
        return colorSpace.copy();
    }

    public final Color2 getBackground() {
        return background.Clone();
    }

    public final float getBorderX() {
        return borderX;
    }

    public final float getBorderY() {
        return borderY;
    }

    public final boolean isTransparent() {
        return transparent;
    }
}
