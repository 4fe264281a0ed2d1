package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;

import java.awt.image.BufferedImage;

/**
 * Pixel filters of drawing2.BitmapImage's resampling.
 */
public final class GeometryUtil {
    private GeometryUtil() {
    }

    /**
     * A 32 bpp ARGB copy of the bitmap in which each pixel is the mean of the 3 x 3 pixels around it
     * (those inside the image): softens the steps a shrunk indexed image is left with.
     */
    public static BitmapImage smooth(BitmapImage bitmap) {
        BufferedImage source = bitmap.getBufferedImage();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BitmapImage result = new BitmapImage(width, height, 2498570);
        BufferedImage target = result.getBufferedImage();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(height - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(width - 1, x + 1); xx++) {
                        int argb = source.getRGB(xx, yy);
                        a += argb >>> 24;
                        r += (argb >> 16) & 0xFF;
                        g += (argb >> 8) & 0xFF;
                        b += argb & 0xFF;
                        count++;
                    }
                }
                target.setRGB(x, y, (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
            }
        }
        return result;
    }
}
