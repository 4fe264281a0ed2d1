package com.aspose.python.pdf.internal.imaging.internal.colormanagement;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * One pixel write of a raster image that goes through its converter (RasterImage's colour-managed
 * writer): the image, the rectangle, the ARGB pixels and the key it was registered under
 * (see palette3.SaveContextRegistry).
 */
public final class PixelSaveContext {
    private final RasterImage image;
    private final Rectangle2 bounds;
    private final int[] pixels;
    private final int key;

    public PixelSaveContext(RasterImage image, Rectangle2 bounds, int[] pixels, int key) {
        this.image = image;
        this.bounds = bounds;
        this.pixels = pixels;
        this.key = key;
    }

    public RasterImage getImage() {
        return this.image;
    }

    public Rectangle2 getBounds() {
        return this.bounds;
    }

    public int[] getPixels() {
        return this.pixels;
    }

    public int getKey() {
        return this.key;
    }
}
