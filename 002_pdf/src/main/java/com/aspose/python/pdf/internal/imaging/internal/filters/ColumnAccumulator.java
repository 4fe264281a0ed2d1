package com.aspose.python.pdf.internal.imaging.internal.filters;

/**
 * The column accumulating utility: per-row channel sums (four ints per row in A, R, G, B order)
 * from which the box blur slides its vertical window.
 */
public class ColumnAccumulator extends PixelDeltaUtil {

    private final int[] target;

    public ColumnAccumulator(int[] sums) {
        target = sums;
    }

    /**
     * Adds the sums of row from minus those of row till to neighbours[0].
     *
     * @param till       the row leaving the window
     * @param from       the row entering the window
     * @param neighbours the accumulated sums.
     */
    public final void applyDelta(int till, int from, int[][] neighbours) {
        for (int k = 0; k < 4; k++) {
            neighbours[0][k] += target[k + (from << 2)] - target[k + (till << 2)];
        }
    }
}
