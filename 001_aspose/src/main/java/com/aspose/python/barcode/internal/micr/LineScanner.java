/*
 * Locates MICR text on a bitmap. findStripes walks rows from row0 toward row1 and reports bands of
 * non-empty rows, with isColumnEmpty judging each row by its share of dark pixels. buildRegions
 * cuts a band into character rectangles at runs whose start lies near the low end of the histogram
 * range.
 */
package com.aspose.python.barcode.internal.micr;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.geometry2.Bounds;
import com.aspose.python.barcode.internal.geometry2.HistogramBin;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.ScanState;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.tuples.Pair;

class LineScanner {
    public static GenericList<IntRect> buildRegions(HistogramBin[] bins, GenericList<ScanState> ranges, ByteBitmap mode, BoolCheck check) {
        check.test(true);
        Bounds range = Sampler.computeRange(bins);
        GenericList2<IntRect> result = new GenericList2<IntRect>();
        // Run starts are divided by top minus left. With left 20 and top 120, a run starting at 25
        // gives 0.25 against 0.2, which is within 0.1, so it counts as a boundary.
        int scaleFactor = range.getTop() - range.getLeft();
        float range_begin = (float) range.getLeft() / scaleFactor;
        int prev = -1;
        for (int i = 0; i < ranges.size(); i++) {
            check.test(true);
            float range_current = (float) ranges.getAt(i).start / scaleFactor;
            if (range_current - range_begin < 0.1f) {
                if (prev > -1) {
                    // Each rectangle runs from the previous boundary's mid to this boundary's end
                    // and covers every row except the last. Rectangles 2 pixels wide or less are
                    // dropped.
                    IntRect rc = new IntRect(ranges.getAt(prev).mid, 0, ranges.getAt(i).end - ranges.getAt(prev).mid, mode.height - 1);
                    if (rc.getWidth() > 2) result.addItem(rc);
                }
                prev = i;
            }
        }
        return result;
    }

    public static GenericList<Pair<Integer, Integer>> findStripes(ByteBitmap mode, int row0, int row1, BoolCheck check) {
        if (row0 == row1) {
            return new GenericList2<Pair<Integer, Integer>>();
        }
        final int d = row1 > row0 ? 1 : -1;
        GenericList2<Pair<Integer, Integer>> result = new GenericList2<Pair<Integer, Integer>>();
        int row = row0;
        while ((row * d) < (row1 - 1) * d) {
            check.test(true);
            int idx_top = -1;
            boolean found = false;
            int counter = 0;
            // a stripe starts after five consecutive non-empty rows
            while ((row * d) < (row1 - 1) * d && !isColumnEmpty(mode, 0x80, row += d)) {
                // The top is set to the row just before the first of five non-empty rows: going
                // down from 100, non-empty rows 99 to 95 give a top of 100. The counter restarts
                // on each outer pass.
                if (++counter == 5) {
                    found = true;
                    idx_top = row - d * counter;
                    break;
                }
            }
            if (found)
                while ((row * d) <= row1 * d) {
                    row += d;
                    if (isColumnEmpty(mode, 0x80, row) || row == row1) {
                        result.add(new Pair<Integer, Integer>(idx_top, row - d));
                        break;
                    }
                }
        }
        return result;
    }

    public static boolean isColumnEmpty(ByteBitmap mode, int black, int lx) {
        // Rows outside the bitmap count as empty, so a stripe ends at the image edge.
        if (lx < 0 || mode.height <= lx) return true;
        int hits = 0;
        for (int x = 0; x < mode.width; x++) {
            if ((0xff & mode.getValue(x, lx)) < black) {
                ++hits;
            }
        }
        // A row is empty when under 5% of its pixels are below black: 9 dark pixels in a 200-wide
        // row count as empty, but 10 do not.
        return (float) hits / mode.width < 0.05;
    }
}
