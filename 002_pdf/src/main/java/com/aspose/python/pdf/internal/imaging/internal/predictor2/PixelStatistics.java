package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;

/**
 * Near-lossless preprocessing: in smooth areas, where a pixel differs from its four neighbours by
 * little in every channel, its channels are rounded to coarser steps so that they code shorter.
 * Level 100 changes nothing; each 20 below it doubles the step (up to 32).
 */
public final class PixelStatistics {
    private PixelStatistics() {
    }

    public static void collectStatistics(int width, int height, int level, BlockUtil argb) {
        int bits = Math.min(5, (100 - level) / 20);
        if (bits <= 0 || width < 3 || height < 3) {
            return;
        }

        int step = 1 << bits;
        int[] source = new int[width * height];
        for (int i = 0; i < source.length; i++) {
            source[i] = argb.getInt(i);
        }

        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int p = source[i];
                if (!smooth(p, source[i - 1], step) || !smooth(p, source[i + 1], step)
                        || !smooth(p, source[i - width], step) || !smooth(p, source[i + width], step)) {
                    continue;
                }

                int result = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    int v = p >> shift & 0xFF;
                    int rounded = Math.min(255, (v + step / 2) / step * step);
                    result |= rounded << shift;
                }

                argb.setInt(i, result);
            }
        }
    }

    private static boolean smooth(int a, int b, int step) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF)) > step) {
                return false;
            }
        }

        return true;
    }
}
