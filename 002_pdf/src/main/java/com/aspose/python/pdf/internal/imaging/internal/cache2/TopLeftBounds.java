/*
 * Scans rectangles of a raster for the top-most row and left-most column holding a pixel that
 * differs from the background, keeping the smallest absolute values across calls. Each rectangle
 * is first searched top-down for the first non-background row. Columns left of that hit are then
 * scanned downward from that row to pull the left edge further. A rectangle lying right of and
 * below the stored corner is skipped before any pixels are loaded. Both values are -1 until a hit
 * is found and again after reset.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArithmeticException;

public class TopLeftBounds extends TrimProcessorBase {

    private int top = -1;
    private int left = -1;

    public TopLeftBounds(RasterImage raster, int background) {
        super(raster, background);
    }

    @Override
    public boolean hasBounds() {
        return top != -1 && left != -1;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    @Override
    public void process(Rectangle2 rect) {
        // A rectangle starting at or beyond the stored corner in both directions cannot lower
        // either value.
        if (hasBounds() && rect.getX() >= left && rect.getY() >= top) {
            return;
        }

        int[] pixels = raster.loadArgb32Pixels(rect.Clone());
        int width = rect.getWidth();
        int maxHeight = rect.getHeight();
        int minHeight = 0;
        int x = -1;
        int y = -1;

        if (!hasBounds() || rect.getY() < top) {
            // Rows at or below the stored top are excluded. For example, y 50, height 40 and
            // bottom 90 with a stored top of 70 searches only local rows 0 to 19.
            if (hasBounds() && rect.getBottom() > top) {
                maxHeight -= rect.getBottom() - top;
            }
            for (int yPointer = minHeight; yPointer < maxHeight; yPointer++) {
                for (int xPointer = 0; xPointer < width; xPointer++) {
                    if (pixels[xPointer + yPointer * width] != background) {
                        y = yPointer;
                        x = xPointer;
                        break;
                    }
                }
                if (x != -1 || y != -1) {
                    break;
                }
            }
        }

        // No hit above the stored top: search left of the stored left from the stored top row on.
        if (x == -1 && hasBounds() && rect.getX() < left) {
            // For example, a stored left of 30 and top of 40 with a rectangle at (10, 20) starts
            // the column search at local column 20, row 20.
            x = left - rect.getX();
            y = Math.max(0, top - rect.getY());
        }

        // x and y are set together, so exactly one of them being -1 is treated as an internal
        // error.
        if ((x == -1 || y == -1) && (y != x)) {
            throw new ArithmeticException("Result is not valid, algorithm must be corrected");
        }

        int height = rect.getHeight();
        // Columns left of x are scanned top to bottom from row y. If the hit lies right of the
        // stored left, x is first pulled back to it, so only columns that could lower left are
        // checked.
        if (x != -1 && y < height && (!hasBounds() || rect.getX() < left)) {
            int tmpX = x + rect.getX();
            if (hasBounds() && tmpX > left) {
                x -= tmpX - left;
            }
            int xPointer;
            boolean stop = false;
            for (xPointer = 0; xPointer < x && xPointer < width; xPointer++) {
                for (int yPointer = y; yPointer < height; yPointer++) {
                    if (pixels[xPointer + yPointer * width] != background) {
                        x = xPointer;
                        stop = true;
                        break;
                    }
                }
                if (stop) {
                    break;
                }
            }
        }

        // Local results become absolute by adding the rectangle origin, and they only ever lower
        // the stored values.
        if (x >= 0 && y >= 0) {
            int tmp = y + rect.getY();
            if (top == -1 || top > tmp) {
                top = tmp;
            }

            tmp = x + rect.getX();
            if (left == -1 || left > tmp) {
                left = tmp;
            }
        }
    }

    @Override
    public void reset() {
        top = -1;
        left = -1;
    }
}
