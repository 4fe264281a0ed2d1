/*
 * Doubles horizontally by nearest neighbour: in every row, each of the first sourceWidth/2 samples
 * is written twice across the row of a new buffer, and the row count is unchanged.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 * Interpolates component width data to points using Nearest Neighbour mask.
 */
class NearestUpsampler implements Resampler {
    private final ComponentInfo component;

    private final int factor;

    public NearestUpsampler(ComponentInfo component, int factor) {
        this.component = component;
        this.factor = factor;
    }

    @Override
    public final byte[] resample(byte[] source, int sourceWidth, int sourceHeight) {
        byte[] target = new byte[sourceWidth * sourceHeight];
        for (int y = 0; y < sourceHeight; y++) {
            int ofs = y * sourceWidth;
            // With an odd sourceWidth, the last sample of each output row stays zero.
            for (int x = 0, t = 0; x < sourceWidth >> 1; t += 2, x++) {
                target[ofs + t] = source[ofs + x];
                target[ofs + t + 1] = source[ofs + x];
            }
        }

        return target;
    }

}
