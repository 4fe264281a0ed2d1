/*
 * Common base for the trim scanners: it holds the raster they load ARGB32 pixels from and the
 * background colour each pixel is compared with. Subclasses supply process, a hasBounds check and
 * a reset that clears the bounds they have found.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;

abstract class TrimProcessorBase implements PixelSource {

    protected final RasterImage raster;
    protected final int background;

    protected TrimProcessorBase(RasterImage raster, int background) {
        this.raster = raster;
        this.background = background;
    }

    abstract boolean hasBounds();

    @Override
    public abstract void process(Rectangle2 rect);

    abstract void reset();

}
