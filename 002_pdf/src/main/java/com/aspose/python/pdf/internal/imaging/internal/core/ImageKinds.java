package com.aspose.python.pdf.internal.imaging.internal.core;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * Tells the kinds of images apart.
 */
public final class ImageKinds {
    private ImageKinds() {
    }

    /** Whether the image is a raster (pixel) image rather than a vector one. */
    public static boolean isRaster(Image2 image) {
        return image instanceof RasterImage;
    }
}
