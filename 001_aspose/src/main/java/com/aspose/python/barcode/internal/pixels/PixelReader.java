package com.aspose.python.barcode.internal.pixels;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;

/**
 * Reads a bitmap's pixels as packed ARGB ints.
 */
public final class PixelReader {
    private PixelReader() {
    }

    /**
     * Writes the bitmap's pixels row by row into the start of pixels, stopping where either ends.
     */
    public static void read(RasterBitmap bitmap, int[] pixels) {
        int[] argb = PixelConverter.getArgbPixels(bitmap.getBufferedImage());
        System.arraycopy(argb, 0, pixels, 0, Math.min(argb.length, pixels.length));
    }
}
