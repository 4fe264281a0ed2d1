package com.aspose.python.pdf.internal.imaging.internal.opacity;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The opacity of a raster image: the mean alpha of its pixels, 0 (transparent) to 1 (opaque),
 * gathered region by region (FrameEncoder.process). 0 while no pixel has been read.
 */
public class OpacityCalculator implements PixelSource {
    private final RasterImage image;
    private long alphaSum;
    private long count;

    public OpacityCalculator(RasterImage image) {
        this.image = image;
    }

    @Override
    public void process(Rectangle2 rectangle) {
        int[] pixels = this.image.loadArgb32Pixels(rectangle);
        for (int pixel : pixels) {
            this.alphaSum += pixel >>> 24;
        }
        this.count += pixels.length;
    }

    public float getOpacity() {
        return this.count == 0 ? 0f : (float) ((double) this.alphaSum / (255.0 * this.count));
    }
}
