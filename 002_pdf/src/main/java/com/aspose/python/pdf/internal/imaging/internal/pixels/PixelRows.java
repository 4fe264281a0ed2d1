package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

/**
 * Reads and writes ARGB pixels of a rectangle of a Bitmap, row by row (pixels in row order, the
 * rectangle's width per row).
 */
public final class PixelRows {
    private PixelRows() {
    }

    public static void readRow(Bitmap bitmap, int[] pixels, Rectangle2 area) {
        BufferedImage image = bitmap.getFrameTypes();
        image.getRGB(area.getX(), area.getY(), area.getWidth(), area.getHeight(), pixels, 0, area.getWidth());
    }

    /**
     * Writes the pixels into the area. An indexed bitmap with a palette given takes the index of
     * the palette colour nearest to each pixel; any other bitmap takes the ARGB values.
     */
    public static void writeRow(Bitmap bitmap, int[] pixels, Rectangle2 area, ColorPalette3 palette) {
        BufferedImage image = bitmap.getFrameTypes();
        if (palette == null || !(image.getColorModel() instanceof IndexColorModel)) {
            image.setRGB(area.getX(), area.getY(), area.getWidth(), area.getHeight(), pixels, 0, area.getWidth());
            return;
        }
        WritableRaster raster = image.getRaster();
        int width = area.getWidth();
        for (int y = 0; y < area.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                raster.setSample(area.getX() + x, area.getY() + y, 0, palette.getNearestColorIndex(pixels[y * width + x]));
            }
        }
    }
}
