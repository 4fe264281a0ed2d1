/*
 * Doubles subsampled data in both directions: the left half of each of the top sourceHeight/2 rows
 * of source becomes two full-width output rows. Each output sample weights the nearer sample 3:1
 * against the farther one, both across and down, so the weights total 16.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 * Interpolates component width data to points using Bilinear mask.
 */
class BilinearUpsampler implements Resampler {
    private final ComponentInfo component;

    private final int horizontal;

    private final int vertical;

    public BilinearUpsampler(ComponentInfo component, int horizontal, int vertical) {
        this.component = component;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final byte[] resample(byte[] source, int sourceWidth, int sourceHeight) {
        Diagnostics.assertTrue(sourceWidth * sourceHeight == source.length);
        int width = sourceWidth >> 1;
        int height = sourceHeight >> 1;
        byte[] data = new byte[sourceWidth * sourceHeight];
        int srcPtr = 0;
        int resPtr = 0;
        for (int y = 0; y < height; y++) {
            for (int dy = 0; dy < 2; dy++) {
                srcPtr = y * sourceWidth;
                // The neighbour row is the one above for the first output row and the one below
                // for the second, clamped to row y itself at the top and bottom edges.
                int srcDy = dy == 0 ? (y == 0 ? 0 : (y - 1) * sourceWidth) : (y == height - 1 ? y * sourceWidth : (y
                        + 1) * sourceWidth);
                int dstPtr = resPtr++ * sourceWidth;
                // The vertical blend is 3*current + neighbour; a uniform input of 100 gives 400,
                // and the writes below turn it back into (1600+8)>>4 = 100.
                int pixle = (source[srcPtr++] & 0xFF) * 3 + (source[srcDy++] & 0xFF);
                int value = (source[srcPtr++] & 0xFF) * 3 + (source[srcDy++] & 0xFF);
                // Edge samples use only the first column, hence weight 4; the rounding constant
                // alternates between 8 and 7 for the two outputs of each step.
                data[dstPtr++] = (byte) (pixle * 4 + 8 >> 4);
                data[dstPtr++] = (byte) (pixle * 3 + value + 7 >> 4);
                int lastPixle = pixle;
                int lastValue = value;
                for (int x = 0; x < width - 2; x++) {
                    pixle = (source[srcPtr++] & 0xFF) * 3 + (source[srcDy++] & 0xFF);
                    data[dstPtr++] = (byte) (lastValue * 3 + lastPixle + 8 >> 4);
                    data[dstPtr++] = (byte) (lastValue * 3 + pixle + 7 >> 4);
                    lastPixle = lastValue;
                    lastValue = pixle;
                }

                data[dstPtr++] = (byte) (lastValue * 3 + lastPixle + 8 >> 4);
                data[dstPtr] = (byte) (lastValue * 4 + 7 >> 4);
            }
        }

        return data;
    }

}
