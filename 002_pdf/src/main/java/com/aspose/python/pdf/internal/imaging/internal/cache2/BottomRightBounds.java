/*
 * Scans rectangles of a raster for the bottom-most row and right-most column holding a pixel that
 * differs from the background, keeping the largest absolute values across calls. Each rectangle is
 * first searched bottom-up for the lowest non-background row. Columns to the right of that hit are
 * then checked to push the right edge further. A rectangle already inside the stored corner is
 * skipped before any pixels are loaded. Both values stay -1 until a hit is found, and go back to
 * -1 on reset.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArithmeticException;

class BottomRightBounds extends TrimProcessorBase {

    private int bottom = -1;
    private int right = -1;

    BottomRightBounds(RasterImage raster, int background) {
        super(raster, background);
    }

    @Override
    boolean hasBounds() {
        return bottom != -1 && right != -1;
    }

    int getBottom() {
        return bottom;
    }

    int getRight() {
        return right;
    }

    @Override
    public void process(Rectangle2 rect) {
        // A rectangle whose right and bottom lie within the stored bounds cannot extend them.
        if (hasBounds() && rect.getRight() <= getRight() && rect.getBottom() <= getBottom()) {
            return;
        }
        int[] pixels = raster.loadArgb32Pixels(rect);
        int maxWidth = rect.getWidth() - 1;
        int minHeight = 0;
        int x = -1;
        int y = -1;
        int maxHeight = rect.getHeight() - 1;
        int width = rect.getWidth();
        if (!hasBounds() || rect.getBottom() > getBottom()) {
            // Rows above the stored bottom are skipped. For example, a rectangle with top 100 and
            // a stored bottom of 130 starts the search no higher than local row 30.
            if (hasBounds() && rect.getTop() < getBottom()) {
                minHeight += getBottom() - rect.getTop();
            }
            for (int yPointer = maxHeight; yPointer >= minHeight; yPointer--) {
                // The first hit, scanning rows from the bottom and each row from right to left,
                // gives the lowest non-background row and its right-most pixel.
                for (int xPointer = maxWidth; xPointer >= 0; xPointer--) {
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

        // x and y are set together, so exactly one of them being -1 is treated as an internal
        // error.
        if ((x == -1 || y == -1) && (y != x)) {
            throw new ArithmeticException("Result is not valid, algorithm must be corrected");
        }

        if (x != -1 && y > 0 && (!hasBounds() || rect.getRight() > getRight())) {
            int tmpR = x + rect.getX();
            // If the hit lies left of the stored right edge, the column search starts at that edge
            // instead, so only columns that could extend it are scanned.
            if (hasBounds() && tmpR < getRight()) {
                x += getRight() - tmpR;
            }

            boolean stop = false;

            // Columns right of x are checked from the rectangle's edge inward over rows y down to
            // 0, and the first non-background pixel found becomes the new x.
            for (int xPointer = maxWidth; xPointer > x; xPointer--) {
                for (int yPointer = y; yPointer >= 0; yPointer--) {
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

        // Local results become absolute by adding the rectangle origin, and they only ever grow
        // the stored values.
        if (x >= 0 && y >= 0) {
            int tmpBtm = y + rect.getY();
            if (getBottom() == -1 || getBottom() < tmpBtm) {
                bottom = tmpBtm;
            }

            int tmpR = x + rect.getX();
            if (getRight() == -1 || getRight() < tmpR) {
                right = tmpR;
            }
        }
    }

    @Override
    void reset() {
        bottom = -1;
        right = -1;
    }
}
