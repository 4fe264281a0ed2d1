package com.aspose.python.pdf.internal.imaging.internal.encoder2;

import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

import java.util.Arrays;

/**
 * Runs the intra mode analysis over a range of macroblock rows and collects
 * the histogram of the macroblock scores used to build the segments.
 */
public class SegmentProcessor {
    /**
     * One bin for each alpha value 0..255 produced by encodeBlockModes.
     */
    private final int[] histogram = new int[256];
    private final int rowOffset;
    private final MacroblockIterator workContext;
    private int bitCount;
    private int bitTotal;

    /**
     * Initializes a new instance of the SegmentProcessor class.
     *
     * @param dmix the encoder state
     * @param firstRow Number of the first MB row to consider.
     * @param lastRow Number of the MB row after the last one.
     */
    SegmentProcessor(EncoderState dmix, int firstRow, int lastRow) {
        workContext = new MacroblockIterator(dmix);
        workContext.setStartRow(firstRow);
        // Macroblocks to visit, for example 3 rows of 10 give 30.
        workContext.setCountDown((lastRow - firstRow) * dmix.getMbWidth());
        Arrays.fill(getHistogram(), 0);
        bitCount = 0;
        bitTotal = 0;
        // Progress step reported per macroblock; non-zero only when starting at the first row.
        rowOffset = firstRow == 0 ? 20 : 0;
    }

    /**
     * Gets the histogram.
     *
     * @return the histogram.
     */
    int[] getHistogram() {
        return histogram;
    }

    /**
     * Gets the bit count.
     *
     * @return the bit count.
     */
    int getBitCount() {
        return bitCount;
    }

    /**
     * Gets the bit total.
     *
     * @return the bit total.
     */
    int getBitTotal() {
        return bitTotal;
    }

    /**
     * Analyzes the macroblocks from 'firstRow' to 'lastRow' and accumulates
     * their scores into the histogram.
     */
    void processSegments() {
        // When there is nothing to analyse, the histogram and both sums stay 0.
        if (workContext.isDone()) {
            return;
        }
        // Checked before each macroblock. Cancelling throws CancelledException and leaves partial
        // sums.
        CancellationToken token = TokenFactory.getCurrent();
        // One 32-byte buffer is reused for every macroblock.
        byte[] topYUVSamples = new byte[32];

        final IntraModeEncoder encoder = new IntraModeEncoder(workContext);
        do {
            if (token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }
            workContext.importSamples(topYUVSamples);

            // One-element arrays let encodeBlockModes add to the running sums, which are copied
            // back afterwards.
            int[] bitCountsSum = new int[] {bitCount};
            int[] bitTotalSum = new int[] {this.bitTotal};
            encoder.encodeBlockModes(getHistogram(), bitCountsSum, bitTotalSum);
            bitCount = bitCountsSum[0];
            this.bitTotal = bitTotalSum[0];
            // Reports progress for the macroblock just analysed, before moving on.
            workContext.reportProgress(rowOffset);
        } while (workContext.next());
    }
}
