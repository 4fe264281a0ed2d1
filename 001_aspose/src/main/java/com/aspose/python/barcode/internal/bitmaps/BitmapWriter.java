package com.aspose.python.barcode.internal.bitmaps;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pipeline.Buffer;

import java.awt.image.BufferedImage;

/**
 * Writes 32-bit ARGB pixels (row by row over an area) into a bitmap. The bitmap's own color model
 * maps them; the palette of the source image is not needed for that.
 */
public final class BitmapWriter {
    private BitmapWriter() {
    }

    public static void write(RasterBitmap bitmap, int[] pixels, IntRect area, Buffer palette) {
        BufferedImage image = bitmap.getBufferedImage();
        image.setRGB(area.getX(), area.getY(), area.getWidth(), area.getHeight(), pixels, 0, area.getWidth());
    }
}
