/*
 * Blurs a region by averaging each pixel's neighbourhood from running per-channel sums, so the
 * whole window is not re-added for every pixel. filterRows first builds sums per column over the
 * top rows, sums per row over the left columns, and one total for the top-left window. applyFilter
 * then slides that window down and across, passing the leaving and entering indices to a column
 * accumulator and a row accumulator. Each output pixel is the window sum scaled by gain and
 * gainShift.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.BoxBlurOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * Implements a box blur using running sums.
 * 
 */
public class BoxBlurFilter extends RegionFilter {
    /**
     * Window extent in pixels; it is clipped to the region size when the initial sums are built.
     */
    private final int maxWidth;
    private final int maxHeight;
    /**
     * Fixed-point multiplier applied as sum * gain >> gainShift; a gainShift of zero or less makes
     * the filter copy the source unchanged.
     */
    private final int gain;
    private final int gainShift;

    /**
     * The filter options are always defaults, so window size and scaling come only from these
     * arguments.
     */
    public BoxBlurFilter(int width, int height, int startGain, int startGainShift) {
        super(new BoxBlurOptions());
        maxWidth = width;
        maxHeight = height;
        gain = startGain;
        gainShift = startGainShift;
    }

    /**
     * Source and result are region-local and are read and written at x + y * width.
     */
    @Override
    protected void filterRows(ISequence source, ISequence result) {
        // Get the region the filtering needs to be applied to
        Rectangle2 region = getRegion();
        // These one-element arrays let accumulateBlocks hand back both accumulators along with the
        // clipped size it returns.
        RowAccumulator[] accumulator = new RowAccumulator[1];
        ColumnAccumulator[] rolling2 = new ColumnAccumulator[1];
        Size2 actualSize = accumulateBlocks(source, region, accumulator, rolling2);

        // The initial window total is computed after the accumulators and passed in as the
        // starting sum for row 0.
        applyFilter(result, source, region, accumulator[0], rolling2[0], sumRegion(source, region, actualSize));
    }

    private Size2 accumulateBlocks(ISequence source, Rectangle2 region, RowAccumulator[] accumulator,
            ColumnAccumulator[] rolling2) {
        // Four slots per column or row, one per 8-bit channel, at index*4 + channel: channel 0
        // holds bits 24–31 and channel 3 holds bits 0–7.
        int[] rolling = new int[region.getWidth() << 2]; // sums per column
        int[] pyramid = new int[region.getHeight() << 2]; // sums per row
        // Consider boundary intersection
        int vSpan = Math.min(maxHeight, region.getHeight());
        int hSpan = Math.min(maxWidth, region.getWidth());
        // Process rolling integrals
        int right = region.getWidth();
        // The first pass covers the top vSpan rows across the full width, filling the column sums
        // and, for the first hSpan columns, the row sums.
        for (int y = 0; y < vSpan; y++) {
            int rowOff = y * right;
            for (int x = 0; x < right; x++) {
                int arbg = source.getInt(x + rowOff);
                // The byte cast is applied before the mask, so each term is the channel's unsigned
                // value in 0..255.
                rolling[x << 2] += (byte) (arbg >> 24) & 0xFF;
                rolling[(x << 2) + 1] += (byte) (arbg >> 16) & 0xFF;
                rolling[(x << 2) + 2] += (byte) (arbg >> 8) & 0xFF;
                rolling[(x << 2) + 3] += (byte) (arbg) & 0xFF;
                if (x < hSpan) {
                    pyramid[y << 2] += (byte) (arbg >> 24) & 0xFF;
                    pyramid[(y << 2) + 1] += (byte) (arbg >> 16) & 0xFF;
                    pyramid[(y << 2) + 2] += (byte) (arbg >> 8) & 0xFF;
                    pyramid[(y << 2) + 3] += (byte) (arbg) & 0xFF;
                }
            }
        }
        int v = region.getHeight();
        // The remaining rows add only to the row sums, still limited to the first hSpan columns.
        for (int y = vSpan; y < v; y++) {
            int rowOff = y * right;
            for (int x = 0; x < hSpan; x++) {
                int arbg = source.getInt(x + rowOff);
                pyramid[y << 2] += (byte) (arbg >> 24) & 0xFF;
                pyramid[(y << 2) + 1] += (byte) (arbg >> 16) & 0xFF;
                pyramid[(y << 2) + 2] += (byte) (arbg >> 8) & 0xFF;
                pyramid[(y << 2) + 3] += (byte) (arbg) & 0xFF;
            }
        }

        // The row accumulator also receives the source and maxHeight, because applyFilter advances
        // it row by row.
        accumulator[0] = new RowAccumulator(rolling, region, source, maxHeight);
        rolling2[0] = new ColumnAccumulator(pyramid);

        // The clipped spans define the starting window for sumRegion; for example, maxWidth 5 on a
        // region 3 pixels wide gives hSpan 3.
        return new Size2(hSpan, vSpan);
    }

    /**
     * Totals each channel over the top-left hSpan by vSpan block, which is the window for the
     * first output pixel.
     */
    private static int[] sumRegion(ISequence source, Rectangle2 region, Size2 actualSize) {
        int[] rolling = new int[4];
        int right = region.getWidth();
        int hSpan = actualSize.getWidth();
        int vSpan = actualSize.getHeight();
        for (int y = 0; y < vSpan; y++) {
            int rowOff = y * right;
            for (int x = 0; x < hSpan; x++) {
                int arbg = source.getInt(x + rowOff);
                rolling[0] += (byte) (arbg >> 24) & 0xFF;
                rolling[1] += (byte) (arbg >> 16) & 0xFF;
                rolling[2] += (byte) (arbg >> 8) & 0xFF;
                rolling[3] += (byte) (arbg) & 0xFF;
            }
        }

        return rolling;
    }

    private void applyFilter(ISequence result, ISequence source, Rectangle2 region, RowAccumulator accumulator,
            ColumnAccumulator accumulatorV, int[] accumulated) {
        int[] modified = new int[4];
        int height = region.getHeight();
        int width = region.getWidth();
        for (int y = 0; y < height; y++) {
            // The vertical window slides only while it fits: with height 10 and maxHeight 3 it
            // moves for y = 1..5, and rows 6..9 keep the last sum.
            if (y > 0 && y + maxHeight < height - 1) {
                int[][] ret = new int[1][];
                ret[0] = accumulated;
                accumulatorV.applyDelta(y - 1, y - 1 + maxHeight, ret);
                accumulated = ret[0];
            }
            int roff = y * width;
            // Each row restarts its horizontal slide from the window sum at column 0 of that row.
            System.arraycopy(accumulated, 0, modified, 0, accumulated.length);
            for (int x = 0; x < width; x++) {

                // The horizontal window follows the same fit rule as the vertical one; past it,
                // the last sum is reused for the rest of the row.
                if (x > 0 && x + maxWidth < width - 1) {
                    // Add/Remove elements to the currently accumulated colors
                    int[][] ret = new int[1][];
                    ret[0] = modified;
                    accumulator.applyDelta(x - 1, x - 1 + maxWidth, ret);
                    modified = ret[0];
                }

                // Example: gain 455 with gainShift 12 scales by about 1/9, so a 3x3 window summing
                // 1800 in one channel gives 1800*455 >> 12 = 199.
                if (gainShift > 0) {
                    result.setInt(x + roff,
                            ((modified[0] * gain >> gainShift) << 24 | (modified[1] * gain >> gainShift) << 16
                                    | (modified[2] * gain >> gainShift) << 8 | (modified[3] * gain >> gainShift)));
                } else {
                    result.setInt(x + roff, source.getInt(x + y * width));
                }
            }

            // Advances the row accumulator once per finished row, so it stays in step with y.
            accumulator.processNextRow();
        }
    }
}
