/*
 * Halves each row's width by averaging adjacent pairs, with a rounding bias alternating 0 and 1
 * across columns.
 */
package com.aspose.python.pdf.internal.imaging.internal.sampling;

class HorizontalDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] data) {
        short[][] retdata = new short[data.length][];

        for (int row = 0; row < data.length; row++) {
            retdata[row] = new short[data[row].length / 2];

            int rv = 0;
            for (int col = 0; col < retdata[row].length; col++) {
                // Example: 3 + 4 gives 7 >> 1 = 3 in the first column, then (7 + 1) >> 1 = 4 in
                // the next.
                retdata[row][col] = (short) ((data[row][2 * col] + data[row][2 * col + 1] + rv) >> 1);
                rv ^= 1;
            }
        }

        return retdata;
    }
}
