/*
 * Averages each 2x2 group like a box filter, but adds a rounding bias that alternates between 1
 * and 2 along each row.
 */
package com.aspose.python.pdf.internal.imaging.internal.sampling;

class FancyDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] data) {
        short[][] retdata = new short[data.length / 2][];
        int rb = 0;
        for (int row = 0; row < data.length / 2; row++) {
            retdata[row] = new short[data.length / 2];
            int cb = 0;
            // Reset for each row, so every row starts with bias 1.
            int rv = 1;
            for (int col = 0; col < data.length / 2; col++) {
                retdata[row][col] = (short) ((data[rb][cb] + data[rb][cb + 1] + data[rb + 1][cb] + data[rb + 1][cb + 1] + rv) >> 2);
                // rv toggles between 1 and 2; a sum of 46 gives 47 >> 2 = 11, then 48 >> 2 = 12 in
                // the next column.
                rv ^= 3;
                cb += 2;
            }

            rb += 2;
        }

        return retdata;
    }
}
