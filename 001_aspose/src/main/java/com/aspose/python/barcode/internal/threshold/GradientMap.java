package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.bitmap.FloatBitmap;

/**
 * {@link DirectionalGrid} that additionally holds X and Y gradient
 * derivative bitmaps.
 *
 * @see DirectionalGrid
 */
class GradientMap extends DirectionalGrid {

    /** Horizontal derivative (d/dx) per pixel. */
    private FloatBitmap xDerivative;

    /** Vertical derivative (d/dy) per pixel. */
    private FloatBitmap yDerivative;

    /**
     * Allocate a GradientMap (which is a DirectionalGrid) for the given dimensions.
     *
     * @param width  map width in pixels
     * @param height map height in pixels
     * @param stride row stride in bytes
     */
    public GradientMap(int width, int height, int stride) {
        // The derivative bitmaps take the grid's width and height; the stride is not passed to
        // them.
        super(width, height, stride);
        xDerivative = new FloatBitmap(width, height);
        yDerivative = new FloatBitmap(width, height);
    }

    /**
     * Get the horizontal derivative (d/dx) bitmap.
     *
     * @return the X-derivative
     */
    public FloatBitmap getXDerivative() {
        return xDerivative;
    }

    /**
     * Set the horizontal derivative (d/dx) bitmap.
     *
     * @param xDerivative the new X-derivative
     */
    public void setXDerivative(FloatBitmap xDerivative) {
        // No size check is made; readers index this at the same x, y as the directional layers, so
        // it must match the grid size.
        this.xDerivative = xDerivative;
    }

    /**
     * Get the vertical derivative (d/dy) bitmap.
     *
     * @return the Y-derivative
     */
    public FloatBitmap getYDerivative() {
        return yDerivative;
    }

    /**
     * Set the vertical derivative (d/dy) bitmap.
     *
     * @param yDerivative the new Y-derivative
     */
    public void setYDerivative(FloatBitmap yDerivative) {
        // No size check is made; readers index this at the same x, y as the directional layers, so
        // it must match the grid size.
        this.yDerivative = yDerivative;
    }
}
