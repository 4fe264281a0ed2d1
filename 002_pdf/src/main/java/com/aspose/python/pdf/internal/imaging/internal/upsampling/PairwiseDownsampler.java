/*
 * Halves every row of a tiled image by averaging adjacent sample pairs into new arrays, leaving
 * the input untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;

import com.aspose.python.pdf.internal.imaging.internal.sampling.Downsampler;

public class PairwiseDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] tiledImage) {
        short[][] result = new short[tiledImage.length][];
        for (int ti = 0; ti < tiledImage.length; ti++) {
            // A row of odd length drops its last sample.
            result[ti] = new short[tiledImage[ti].length / 2];
            // alternating rounding bias avoids a systematic drift when averaging pairs
            int round = 0;
            int dst = 0;
            for (int src = 0; dst < result[ti].length; src += 2) {
                // Example: the pairs (3, 4) and (3, 4) give (7 + 0) >> 1 = 3, then (7 + 1) >> 1 =
                // 4.
                result[ti][dst] = (short) ((tiledImage[ti][src] + tiledImage[ti][src + 1] + round) >> 1);
                round ^= 1;
                dst++;
            }
        }
        return result;
    }
}
