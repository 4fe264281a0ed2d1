/*
 * Clips another paint context to a vector path. getRaster asks the delegate for one pixel at a
 * time, only at device points the region contains, and copies each into a reusable raster built
 * from the delegate's color model. dispose disposes the delegate and drops the buffers.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class MaskedPaintContext implements PaintContext
{
    private final VectorPath region;
    private final PaintContext delegate;
    /**
     * Reused across calls: getDataElements allocates it on the first pixel and fills the same
     * array after that.
     */
    private Object pixelData;
    private WritableRaster maskRaster;
    // Never written to; used to clear maskRaster when it is reused.
    private WritableRaster tempRaster;

    MaskedPaintContext(final VectorPath region, final PaintContext delegate) {
        this.region = region;
        this.delegate = delegate;
    }

    @Override
    public void dispose() {
        this.delegate.dispose();
        this.pixelData = null;
        // Dropping the rasters makes the next getRaster call allocate fresh ones.
        this.maskRaster = null;
        this.tempRaster = null;
    }

    @Override
    public ColorModel getColorModel() {
        return this.delegate.getColorModel();
    }

    // Copies the delegate's pixels only where they lie inside the region; the rest stay blank.
    @Override
    public Raster getRaster(final int renderedAreaX, final int renderedAreaY, final int renderedAreaWidth, final int renderedAreaHeight) {
        // A new pair is made when either side is too small, e.g. a 64x32 raster for a 64x48
        // request; an equal or larger one is kept.
        if (this.maskRaster == null || this.maskRaster.getWidth() < renderedAreaWidth || this.maskRaster.getHeight() < renderedAreaHeight) {
            this.maskRaster = this.getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
            this.tempRaster = this.getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
        }
        else {
            this.maskRaster.setRect(this.tempRaster);
        }
        for (int y = renderedAreaY; y < renderedAreaY + renderedAreaHeight; ++y) {
            for (int x = renderedAreaX; x < renderedAreaX + renderedAreaWidth; ++x) {
                if (this.region.contains(x, y)) {
                    this.pixelData = this.delegate.getRaster(x, y, 1, 1).getDataElements(0, 0, 1, 1, this.pixelData);
                    // Stores each pixel relative to the area's origin: for an area at (100,200),
                    // device pixel (103,205) lands at (3,5).
                    this.maskRaster.setDataElements(x - renderedAreaX, y - renderedAreaY, 1, 1, this.pixelData);
                }
            }
        }
        return this.maskRaster;
    }
}
