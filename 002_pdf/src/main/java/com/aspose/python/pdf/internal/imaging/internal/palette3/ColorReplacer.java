package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Replaces, region by region, the pixels whose colour lies within the tolerance of a key colour
 * (each channel differing by at most the tolerance) with a new colour. For an image without
 * transparency the alpha channel is not compared.
 */
public class ColorReplacer implements PixelSource {
    private final int key;
    private final int tolerance;
    private final int newColor;
    private final RasterImage image;
    private final boolean ignoreAlpha;

    public ColorReplacer(int key, byte tolerance, int newColor, RasterImage image, boolean ignoreAlpha) {
        this.key = key;
        this.tolerance = tolerance & 0xFF;
        this.newColor = newColor;
        this.image = image;
        this.ignoreAlpha = ignoreAlpha;
    }

    @Override
    public void process(Rectangle2 rectangle) {
        int[] pixels = this.image.loadArgb32Pixels(rectangle);
        for (int i = 0; i < pixels.length; i++) {
            if (matches(pixels[i])) {
                pixels[i] = this.newColor;
            }
        }
        this.image.saveArgb32Pixels(rectangle, pixels);
    }

    private boolean matches(int color) {
        for (int shift = this.ignoreAlpha ? 16 : 24; shift >= 0; shift -= 8) {
            if (Math.abs(((color >>> shift) & 0xFF) - ((this.key >>> shift) & 0xFF)) > this.tolerance) {
                return false;
            }
        }
        return true;
    }
}
