package com.aspose.python.pdf.internal.conversion;

import com.aspose.python.pdf.internal.graphics.RasterImage;

import java.awt.image.BufferedImage;

/**
 * A raster image as a 32-bit ARGB BufferedImage (all its pixels loaded at once).
 */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    public static BufferedImage toBufferedImage(RasterImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        result.setRGB(0, 0, width, height, image.loadArgb32Pixels(image.getBounds()), 0, width);
        return result;
    }
}
