/*
 * Fills the region from a bitmap into a caller-supplied pixel buffer, then pushes that buffer,
 * whole or piece by piece, to the target image.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pixels.PixelReader;

class RegionFiller extends RegionWriter {
    public RegionFiller(RasterImage2 target) {
        super(target);
    }

    @Override
    public void fillRegion(IntRect region, RasterBitmap bitmap, int[] pixels) {
        // The rectangle and buffer must be set before processing, because reset reads both to
        // locate each sub-region's pixels.
        mergeRectangleInto(region.copy());
        // The caller's array is used as the buffer, so it must be able to hold the whole region.
        setBuffer(pixels);

        PixelReader.read(bitmap, getBuffer());
        // This writer is the Resettable passed along; reset then writes the sub-region it is given
        // from the buffer filled above.
        AreaProcessor.processWhole(region.copy(), this);
    }
}
