/*
 * Averages each 2x2 group of samples into one, halving both dimensions and truncating the result.
 */
package com.aspose.python.pdf.internal.imaging.internal.sampling;

class BoxDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] data) {
        short[][] retdata = new short[data.length / 2][];
        int rb = 0;
        for (int row = 0; row < data.length / 2; row++) {
            // The width comes from the row count, so the input is treated as square; an odd last
            // row or column is dropped.
            retdata[row] = new short[data.length / 2];
            int cb = 0;
            for (int col = 0; col < data.length / 2; col++) {
                // Example: 10 + 11 + 12 + 13 = 46, and 46 >> 2 = 11.
                retdata[row][col] = (short) ((data[rb][cb] + data[rb][cb + 1] + data[rb + 1][cb] + data[rb + 1][cb + 1]) >> 2);
                cb += 2;
            }

            rb += 2;
        }

        return retdata;
    }
}
