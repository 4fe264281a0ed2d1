/*
 * Slides a vertical window of kernelHeight rows down the region, one row per call. For each column
 * it adds to target the channel differences between the row entering the window and the row
 * leaving it. If target starts with the column sums of the first kernelHeight rows, it then holds
 * the sums of the current window. applyDelta reads the differences between two columns of those
 * totals.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.ObjectArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * The row accumulating utility.
 */
public class RowAccumulator extends PixelDeltaUtil {

    private final int[] target;
    private final Rectangle2 region = new Rectangle2();
    private final ISequence source;
    private final int width;
    private final int kernelHeight;
    private int currentRow;

    public RowAccumulator(int[] argument, Rectangle2 arg, ISequence buff, int kernelSize) {
        target = argument;
        source = buff;
        kernelHeight = kernelSize;
        arg.CloneTo(region);
        currentRow = 0;
        width = arg.getWidth();
    }

    /**
     * Accumulates next row.
     */
    public final void processNextRow() {
        // Stops when no row lies below the window. For height 10 and kernelHeight 3, rows 0 to 6
        // are processed, so seven calls do work.
        if (currentRow + kernelHeight >= region.getHeight()) {
            return;
        }

        int offset = width * currentRow;
        int value = region.getWidth();

        // An ObjectArrayBuffer exposes its int array, which is read directly instead of through
        // get.
        if (source instanceof ObjectArrayBuffer)

        {
            int[] buffer = (int[]) source.getData();
            for (int k = 0; k < value; k++) {
                int position = k + offset;
                accumulateArgb(buffer[position], buffer[position + kernelHeight * width], target, k);
            }
        } else {
            for (int k = 0; k < value; k++) {
                int position = k + offset;
                accumulateArgb(source.get(position), source.get(position + kernelHeight * width), target, k);
            }
        }

        currentRow++;
    }

    /**
     * Applies differences from target blocks.
     *
     * @param till       to block
     * @param from       block
     * @param neighbours block's neighbours.
     */
    public final void applyDelta(int till, int from, int[][] neighbours) {
        // Only neighbours[0] is updated, once per channel, and zero differences are skipped.
        for (int k = 0; k < 4; k++) {
            int delta = target[k + (from << 2)] - target[k + (till << 2)];

            if (delta == 0) {
                continue;
            }

            neighbours[0][k] += delta;
        }
    }
}
