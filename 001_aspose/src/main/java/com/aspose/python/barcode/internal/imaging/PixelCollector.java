package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;

/**
 * Collects the 32-bit pixels of one area, row by row, from the pieces a renderer hands over.
 */
public class PixelCollector implements Layouter {
    private final IntRect bounds;
    private final int[] pixels;

    public PixelCollector(IntRect bounds) {
        this.bounds = bounds;
        this.pixels = new int[bounds.getWidth() * bounds.getHeight()];
    }

    public int[] getPixels() {
        return pixels;
    }

    /**
     * Takes the pixels of source from start up to end (row-major positions within source; end is
     * the point after the last one, so (right, bottom) means the whole rectangle).
     */
    public void layout(IntRect source, int[] data, IntPoint start, IntPoint end) {
        int w = source.getWidth();
        int first = (start.getY() - source.getY()) * w + (start.getX() - source.getX());
        int last = (end.getY() - source.getY() - 1) * w + (end.getX() - source.getX());
        for (int i = first; i < last; i++) {
            int x = source.getX() + i % w - bounds.getX();
            int y = source.getY() + i / w - bounds.getY();
            if (x >= 0 && y >= 0 && x < bounds.getWidth() && y < bounds.getHeight()) {
                pixels[y * bounds.getWidth() + x] = data[i - first];
            }
        }
    }
}
