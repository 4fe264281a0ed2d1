package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Writes ARGB pixels (row by row, bounds-sized) into a bitmap's first frame. The frame's colour
 * model converts them; an indexed frame takes the nearest of its own colours, so the source
 * palette is not needed for that.
 */
public final class BitmapFiller {
    private BitmapFiller() {
    }

    public static void fill(Bitmap bitmap, int[] argbPixels, Rectangle2 bounds, ColorPalette3 palette) {
        bitmap.getFrameTypes().setRGB(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight(),
                argbPixels, 0, bounds.getWidth());
    }
}
