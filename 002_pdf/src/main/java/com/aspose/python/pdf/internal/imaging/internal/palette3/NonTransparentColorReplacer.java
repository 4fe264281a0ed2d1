package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Replaces, region by region, every pixel that is not fully transparent with a new colour. For an
 * image without transparency every pixel counts as opaque.
 */
public class NonTransparentColorReplacer implements PixelSource {
    private final int newColor;
    private final RasterImage image;
    private final boolean ignoreAlpha;

    public NonTransparentColorReplacer(int newColor, RasterImage image, boolean ignoreAlpha) {
        this.newColor = newColor;
        this.image = image;
        this.ignoreAlpha = ignoreAlpha;
    }

    @Override
    public void process(Rectangle2 rectangle) {
        int[] pixels = this.image.loadArgb32Pixels(rectangle);
        for (int i = 0; i < pixels.length; i++) {
            if (this.ignoreAlpha || (pixels[i] >>> 24) != 0) {
                pixels[i] = this.newColor;
            }
        }
        this.image.saveArgb32Pixels(rectangle, pixels);
    }
}
