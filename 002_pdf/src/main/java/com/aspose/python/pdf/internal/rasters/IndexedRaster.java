package com.aspose.python.pdf.internal.rasters;

import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.masks.ImageMask;
import com.aspose.python.pdf.internal.masks.SoftMask;

/**
 * A raster of one channel (gray, an Indexed palette or an image mask), written a pixel or a run of
 * pixels at a time. An image mask paints the background colour (setBackground) where it paints and
 * leaves the rest transparent.
 */
public class IndexedRaster extends Raster {
    private boolean stencil;
    private int background;

    IndexedRaster(PdfStream image, int width, int height, int resolution, ImageMask imageMask, SoftMask softMask,
                  double maskScaleX, double maskScaleY) {
        super(image, width, height, resolution, imageMask, softMask, maskScaleX, maskScaleY);
    }

    public void setBackground(int argb) {
        stencil = true;
        background = argb;
    }

    @Override
    protected int toArgb(int[] samples) {
        if (stencil) {
            return getEngine().toRgb(samples) == 0 ? background | 0xFF000000 : 0;
        }
        return super.toArgb(samples);
    }

    public void writeSamples(int col, int[] samples) {
        writePixel(col, samples);
    }

    /** length pixels of count samples each (as RowReader.readSamples gives them) from col on. */
    public void writeSamples(int[] samples, int length, int count, int col) {
        int[] pixel = new int[count];
        for (int i = 0; i < length; i++) {
            System.arraycopy(samples, i * count, pixel, 0, count);
            writePixel(col + i, pixel);
        }
    }
}
