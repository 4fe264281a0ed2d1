/*
 * Doubles horizontally with a 3:1 triangle mask: the first sourceWidth/2 samples of each row
 * become a full row in a new buffer, with the edge samples copied and the inner ones blended with
 * one neighbour.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 * Interpolates component width data with a triangle (3:1) mask.
 */
class TriangleUpsampler implements Resampler {
    private final int scale;

    private final ComponentInfo component;

    private final int margin;

    public TriangleUpsampler(ComponentInfo component, int scale, int margin) {
        this.component = component;
        this.scale = scale;
        this.margin = margin;
    }

    @Override
    public final byte[] resample(byte[] source, int sourceWidth, int sourceHeight) {
        Diagnostics.assertTrue(sourceWidth * sourceHeight == source.length);
        int width = sourceWidth >> 1;
        int height = sourceHeight;
        byte[] data = new byte[sourceWidth * sourceHeight];
        int srcPtr = 0;
        int resPtr = 0;
        for (int y = 0; y < height; y++) {
            for (int dy = 0; dy < 2; dy++) {
                // The second pass re-expands row y+1 (row y at the bottom edge) into its own row;
                // the output depends only on source, so a repeated row gets the same values.
                int sptr = dy == 0 ? y * sourceWidth : (y == height - 1 ? y * sourceWidth : (y + 1) * sourceWidth);
                int dptr = sptr;

                int value = source[sptr++] & 0xFF;
                data[dptr++] = (byte) value;

                // The weights total 4 and are rounded with +2 or +1. For example, two inputs 40
                // and 80 give the outputs 40, 50, 70 and 80.
                data[dptr++] = (byte) (value * 3 + (source[sptr] & 0xFF) + 2 >> 2);
                for (int x = 0; x < width - 2; x++) {
                    int value1 = (source[sptr++] & 0xFF) * 3;
                    data[dptr++] = (byte) (value1 + (source[sptr - 2] & 0xFF) + 1 >> 2);
                    data[dptr++] = (byte) (value1 + (source[sptr] & 0xFF) + 2 >> 2);
                }

                value = source[sptr] & 0xFF;
                data[dptr++] = (byte) (value * 3 + (source[sptr - 1] & 0xFF) + 1 >> 2);
                data[dptr] = (byte) value;
            }
        }

        return data;
    }

}
