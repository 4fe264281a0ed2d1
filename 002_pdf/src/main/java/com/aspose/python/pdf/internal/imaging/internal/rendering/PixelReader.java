package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

/**
 * Reads the pixels of a rendered bitmap.
 */
public final class PixelReader {
    private PixelReader() {
    }

    /**
     * The bitmap's first frame as ARGB values, row by row, into the array (which holds at least
     * width * height values); returns the array.
     */
    public static int[] readPixels(Bitmap bitmap, int[] pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.getFrameTypes().getRGB(0, 0, width, height, pixels, 0, width);
        return pixels;
    }
}
