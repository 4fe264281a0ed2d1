/*
 * Halves each line of a flat sample buffer in place; the right half of each line keeps its old
 * values.
 */
package com.aspose.python.barcode.internal.jpeg6;

/**
 * Halves each line in place by averaging horizontal pixel pairs.
 */
class HalfLineFilter implements LineFilter {
    @Override
    public final void apply(short[] source, int sourceWidth) {
        int height = source.length / sourceWidth;
        int width = sourceWidth >> 1;
        int srcPtr = 0;
        for (int dy = 0; dy < height; dy++) {
            int bias = 0;
            for (int dx = 0, sx = 0; dx < width; sx += 2, dx++) {
                // The write index dx never passes the read index 2*dx, so every input is read
                // before it is overwritten.
                source[srcPtr + dx] = (short) (source[srcPtr + sx] + source[srcPtr + sx + 1] + bias >> 1);
                bias ^= 1;
            }

            srcPtr += sourceWidth;
        }
    }

}
