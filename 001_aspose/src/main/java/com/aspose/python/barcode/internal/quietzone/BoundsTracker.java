/*
 * Tracks how far the content of a raster reaches. Each reset(IntRect) reads that area and records
 * the largest absolute row and the largest absolute column that hold a pixel other than the fill
 * value, in maxX and maxY respectively. Both start at -1. Once both are set, areas inside them are
 * skipped and scans begin past the known bounds. reset() clears both.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.exceptions.OverflowException2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

public class BoundsTracker extends QuietZoneStage {
    private int maxX = -1;
    private int maxY = -1;

    BoundsTracker(RasterImage2 target, int fillValue) {
        super(target, fillValue);
    }

    @Override
    boolean isComplete() {
        return maxX != -1 && maxY != -1;
    }

    final int getMaxX() {
        return this.maxX;
    }

    final int getMaxY() {
        return this.maxY;
    }

    @Override
    public void reset(IntRect rectangle) {
        // Skipped when both bounds are known and the rectangle's right and bottom do not pass
        // them.
        if (!isComplete() || rectangle.getRight() > this.maxY || rectangle.getBottom() > this.maxX) {
            int column = -1;
            int row = -1;
            int startRow = 0;
            int[] pixels = this.target.readPixelValues(rectangle.copy());
            int lastColumn = rectangle.getWidth() - 1;
            int lastRow = rectangle.getHeight() - 1;
            int stride = rectangle.getWidth();
            // Scan from the bottom-right corner for the last pixel that differs from the fill value
            if (!isComplete() || rectangle.getBottom() > this.maxX) {
                // Rows above the known bottom cannot raise maxX; for example, top 20 and maxX 23
                // start the scan at row 3.
                if (isComplete() && rectangle.getTop() < this.maxX) {
                    startRow += this.maxX - rectangle.getTop();
                }
                for (int i = lastRow; i >= startRow; i--) {
                    for (int j = lastColumn; j >= 0; j--) {
                        if (pixels[j + i * stride] != this.fillValue) {
                            row = i;
                            column = j;
                            break;
                        }
                    }
                    if (column != -1 || row != -1) {
                        break;
                    }
                }
            }
            // Row and column are set in the same step, so the only expected states are both -1
            // (nothing found) or both set.
            if ((column == -1 || row == -1) && row != column) {
                throw new OverflowException2("Result is not valid, algorithm must be corrected");
            } else {
                // The first hit is only the right-most pixel of the lowest content row, so columns
                // right of it are checked over rows row down to 0. For example, a hit at row 2,
                // column 1 in a 5-wide area checks columns 4 to 2.
                if (column != -1 && row > 0 && (!isComplete() || rectangle.getRight() > this.maxY)) {
                    int absoluteColumn = column + rectangle.getX();
                    if (isComplete() && absoluteColumn < this.maxY) {
                        column += this.maxY - absoluteColumn;
                    }
                    boolean found = false;
                    for (int k = lastColumn; k > column; k--) {
                        for (int l = row; l >= 0; l--) {
                            if (pixels[k + l * stride] != this.fillValue) {
                                column = k;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                }
                // Bounds only grow; with the area at x 10, y 20, row 2 and column 3 give maxX 22
                // and maxY 13.
                if (column >= 0 && row >= 0) {
                    int bottomY = row + rectangle.getY();
                    if (this.maxX == -1 || this.maxX < bottomY) {
                        this.maxX = bottomY;
                    }
                    int rightX = column + rectangle.getX();
                    if (this.maxY == -1 || this.maxY < rightX) {
                        this.maxY = rightX;
                    }
                }
            }
        }
    }

    @Override
    void reset() {
        this.maxX = -1;
        this.maxY = -1;
    }
}
