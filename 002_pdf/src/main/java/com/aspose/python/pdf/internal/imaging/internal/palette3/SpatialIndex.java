package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * How a raster image stores ARGB pixels written to it (directly, or converted through its colour
 * management first).
 */
public abstract class SpatialIndex {
    public abstract void write(RasterImage image, Rectangle2 bounds, int[] argbPixels);
}
