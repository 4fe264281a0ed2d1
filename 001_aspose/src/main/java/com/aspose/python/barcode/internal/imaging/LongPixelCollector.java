/*
 * Collects the 64-bit pixels of one area into an array sized to `bounds`, row by row. `layout`
 * widens 32-bit pieces and passes them to `layoutWide`, which copies only the pixels that fall
 * inside `bounds`. `getPixels` returns that same array.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;

/**
 * Collects the 64-bit pixels (16 bits per channel, A R G B from the top) of one area; 32-bit
 * pieces are widened by repeating each channel byte.
 */
class LongPixelCollector implements WideLayouter {
    private final IntRect bounds;
    private final long[] pixels;

    LongPixelCollector(IntRect bounds) {
        this.bounds = bounds;
        this.pixels = new long[bounds.getWidth() * bounds.getHeight()];
    }

    long[] getPixels() {
        return pixels;
    }

    public void layoutWide(IntRect source, long[] data, IntPoint start, IntPoint end) {
        int w = source.getWidth();
        int first = (start.getY() - source.getY()) * w + (start.getX() - source.getX());
        // `last` is exclusive. For a source 4 wide at the origin, start (0,0) and end (4,2) give
        // last = 1*4+4 = 8, so pixels 0 to 7 fill two rows.
        int last = (end.getY() - source.getY() - 1) * w + (end.getX() - source.getX());
        for (int i = first; i < last; i++) {
            int x = source.getX() + i % w - bounds.getX();
            int y = source.getY() + i / w - bounds.getY();
            if (x >= 0 && y >= 0 && x < bounds.getWidth() && y < bounds.getHeight()) {
                // `data` is indexed from `first`, so `data[0]` is the pixel at `start`.
                pixels[y * bounds.getWidth() + x] = data[i - first];
            }
        }
    }

    public void layout(IntRect source, int[] data, IntPoint start, IntPoint end) {
        long[] wide = new long[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking to an unsigned long stops the alpha's sign bit from spreading into the upper
            // bits.
            long argb = data[i] & 0xFFFFFFFFL;
            long a = (argb >>> 24) & 0xFF;
            long r = (argb >>> 16) & 0xFF;
            long g = (argb >>> 8) & 0xFF;
            long b = argb & 0xFF;
            // Multiplying by 257 repeats the byte, so 0xFF becomes 0xFFFF and 0x80 becomes 0x8080.
            wide[i] = (a * 257) << 48 | (r * 257) << 32 | (g * 257) << 16 | (b * 257);
        }
        layoutWide(source, wide, start, end);
    }
}
