/*
 * Doubles rows and samples: each input row of precision*16 bytes has its first precision*8 samples
 * expanded to a full output row, and input rows are blended 3:1 with the previous row. The output
 * has as many rows as the input.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 * Upsamples rows pairwise, blending each row with its neighbour.
 */
class FilterUpsampler implements Resampler {
    private final ComponentInfo component;

    private final int scale;

    public FilterUpsampler(ComponentInfo component, int scale) {
        this.component = component;
        this.scale = scale;
    }

    @Override
    public final byte[] resample(byte[] source, int sourceWidth, int sourceHeight) {
        // A single-slot array through which filterRowPair receives the output buffer; it writes
        // into outp[0] without replacing it.
        byte[][] outp = new byte[1][];
        int ssl = this.component.precision * 8 * 2;
        int destLineSize = ssl;
        int srcLineSize = ssl;
        int rows = source.length / srcLineSize;
        byte[] result = new byte[destLineSize * rows];
        int rowIn = 0;
        int rowOut = 0;
        outp[0] = result;
        // The first pair blends row 0 with itself, so output rows 0 and 1 hold only row 0,
        // horizontally upsampled.
        filterRowPair(source, rowIn, rowIn, destLineSize, outp, rowOut);
        result = outp[0];
        rowIn += 1;
        rowOut += 2;
        while (rowOut < rows) {
            outp[0] = result;
            // Later pairs blend input row rowIn with the row above it and fill output rows rowOut
            // and rowOut+1.
            filterRowPair(source, rowIn, rowIn - 1, destLineSize, outp, rowOut);
            result = outp[0];
            rowOut += 2;
            rowIn += 1;
        }

        return result;
    }

    private void filterRowPair(byte[] inp, int rowIn0, int rowIn1, int destLineSize, byte[][] outp, int rowOut) {
        // Both passes use the same two input rows, so the two output rows written here are equal.
        for (int i = 0; i < 2; i++) {
            int opx = 0;
            int ipx = 0;

            // The vertical step is 3*rowIn0 + rowIn1; a uniform 50 gives 200, and (200*4+8)>>4
            // returns 50.
            int deltaRow = 3 * (inp[rowIn0 * destLineSize + ipx] & 255) + (inp[rowIn1 * destLineSize + ipx] & 255);
            ++ipx;
            int delta = 3 * (inp[rowIn0 * destLineSize + ipx] & 255) + (inp[rowIn1 * destLineSize + ipx] & 255);
            ++ipx;
            outp[0][destLineSize * rowOut + opx++] = (byte) (deltaRow * 4 + 8 >> 4);
            outp[0][destLineSize * rowOut + opx++] = (byte) (deltaRow * 3 + delta + 7 >> 4);

            int deltaLast = deltaRow;
            int deltaNext = delta;
            // Runs precision*8-2 times, taking one input and writing two outputs per pass, so
            // together with the two edge samples at each end a row yields precision*16 outputs.
            for (int px = 1; px < this.component.precision * 8 - 1; ++px) {
                delta = 3 * (inp[rowIn0 * destLineSize + ipx] & 255) + (inp[rowIn1 * destLineSize + ipx] & 255);
                ++ipx;
                outp[0][destLineSize * rowOut + opx++] = (byte) (deltaNext * 3 + deltaLast + 8 >> 4);
                outp[0][destLineSize * rowOut + opx++] = (byte) (deltaNext * 3 + delta + 7 >> 4);
                deltaLast = deltaNext;
                deltaNext = delta;
            }

            outp[0][destLineSize * rowOut + opx++] = (byte) (deltaNext * 3 + deltaLast + 8 >> 4);
            outp[0][destLineSize * rowOut + opx++] = (byte) (deltaNext * 4 + 7 >> 4);
            ++rowOut;
        }

    }

}
