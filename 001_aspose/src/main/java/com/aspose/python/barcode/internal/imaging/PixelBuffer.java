/*
 * Pairs a rectangle with its int pixel array. The constructor copies the rectangle into its own
 * field through copyTo but keeps the array reference as passed, and both getters return these
 * internal objects.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;

class PixelBuffer
{
    private final IntRect surface = new IntRect();
    private final int[] pixels;

    public PixelBuffer(IntRect surface, int[] pixels)
    {
        surface.copyTo(this.surface);
        this.pixels = pixels;
    }

    public final IntRect getSurface()
    {
        return surface;
    }

    public final int[] getPixels()
    {
        return pixels;
    }

}
