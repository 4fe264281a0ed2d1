/*
 * Gives painting code a context in the default ARGB color model that keeps no state, so dispose
 * has nothing to free.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;

/**
 * Paints nothing: every raster it gives is fully transparent.
 */
class EmptyPaintContext implements PaintContext
{
    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        // A new writable raster on each call, zero-filled so alpha is 0 everywhere; x and y do not
        // affect it.
        return getColorModel().createCompatibleWritableRaster(w, h);
    }
}
