/*
 * Wraps another paint context and clips what it paints to a rectangle. getRaster asks the wrapped
 * context only for the part of the requested tile that lies inside the box. It copies those pixels
 * into a new raster of the tile's size. The color model and disposal pass straight through to the
 * wrapped context.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Keeps the wrapped context's pixels inside a device-space box and leaves the rest blank; the
 * rectangular counterpart of MaskedPaintContext.
 */
class TransformedPaintContext implements PaintContext
{
    private final RectI box;
    private final PaintContext delegate;

    TransformedPaintContext(final RectI box, final PaintContext delegate) {
        this.box = box;
        this.delegate = delegate;
    }

    @Override
    public void dispose() {
        this.delegate.dispose();
    }

    @Override
    public ColorModel getColorModel() {
        return this.delegate.getColorModel();
    }

    @Override
    public Raster getRaster(final int x, final int y, final int w, final int h) {
        WritableRaster result = getColorModel().createCompatibleWritableRaster(w, h);
        // Taking min and max lets the box's corners come in either order: with tile x=0, w=100 and
        // box left=80, right=20, the span is 20 to 80.
        int left = Math.max(x, Math.min(box.getLeft(), box.getRight()));
        int top = Math.max(y, Math.min(box.getTop(), box.getBottom()));
        int right = Math.min(x + w, Math.max(box.getLeft(), box.getRight()));
        int bottom = Math.min(y + h, Math.max(box.getTop(), box.getBottom()));
        // If the tile misses the box or only touches an edge, the wrapped context is never asked
        // and the untouched raster is returned.
        if (left < right && top < bottom) {
            Raster inside = this.delegate.getRaster(left, top, right - left, bottom - top);
            // Reading from the raster's own minX and minY handles a returned raster whose origin
            // is not 0,0.
            Object pixels = inside.getDataElements(inside.getMinX(), inside.getMinY(), right - left, bottom - top, null);
            // Subtracting x and y turns device coordinates into tile coordinates: with a tile at
            // 100,50 and an overlap starting at 120,60, the pixels land at 20,10.
            result.setDataElements(left - x, top - y, right - left, bottom - top, pixels);
        }
        return result;
    }
}
