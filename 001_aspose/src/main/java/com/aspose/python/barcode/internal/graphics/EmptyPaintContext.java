/*
 * A PaintContext that returns new zero-filled rasters in the default ARGB model, so every pixel
 * has alpha 0.
 */
package com.aspose.python.barcode.internal.graphics;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;

/**
 * Paints nothing: every pixel is fully transparent.
 */
final class EmptyPaintContext implements PaintContext {
    public void dispose() {
    }

    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    public Raster getRaster(int x, int y, int w, int h) {
        // A fresh raster on each call; x and y are ignored because every pixel is the same.
        return getColorModel().createCompatibleWritableRaster(w, h);
    }
}
