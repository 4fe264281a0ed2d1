package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;

/**
 * Makes the bitmaps that text is measured on.
 */
public final class PointFactory
{
    private PointFactory()
    {
    }

    /**
     * A bitmap of the given size in the default pixel format (32 bits with alpha).
     */
    public static RasterBitmap create(int width, int height)
    {
        return new RasterBitmap(width, height);
    }
}
