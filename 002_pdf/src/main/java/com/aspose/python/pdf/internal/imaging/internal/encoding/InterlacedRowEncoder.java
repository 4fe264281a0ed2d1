package com.aspose.python.pdf.internal.imaging.internal.encoding;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;

/**
 * Lossy GIF encoding: where the table holds no string for the previous string plus the next
 * index, it continues with a string that ends in another index whose palette colour differs by at
 * most maxDiff (the sum of the absolute differences of the alpha, red, green and blue values), so
 * longer strings and fewer codes are written. The transparent index is never exchanged.
 */
public class InterlacedRowEncoder extends RowEncoder {
    private final int[][] similar;

    public InterlacedRowEncoder(RowBufferProcessor sink, int bitsPerPixel, int maxDiff, ColorPalette3 palette,
                                int transparentIndex) {
        super(sink, bitsPerPixel);
        int[] colors = palette.getArgb32Entries();
        similar = new int[colors.length][];
        int[] candidates = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            int count = 0;
            if (i != transparentIndex) {
                for (int j = 0; j < colors.length; j++) {
                    if (j != i && j != transparentIndex && difference(colors[i], colors[j]) <= maxDiff) {
                        candidates[count++] = j;
                    }
                }
            }
            similar[i] = java.util.Arrays.copyOf(candidates, count);
        }
    }

    @Override
    protected int findSubstitute(int prefixCode, int value) {
        if (value >= similar.length) {
            return -1;
        }
        for (int candidate : similar[value]) {
            int code = find(prefixCode, candidate);
            if (code >= 0) {
                return code;
            }
        }
        return -1;
    }

    private static int difference(int first, int second) {
        int sum = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            sum += Math.abs((first >>> shift & 0xFF) - (second >>> shift & 0xFF));
        }
        return sum;
    }
}
