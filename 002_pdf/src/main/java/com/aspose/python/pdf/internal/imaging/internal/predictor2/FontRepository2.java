package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;

/**
 * The lossless encoder's image analysis: which transforms suit the pixels, how finely the
 * transforms are tiled, and how alike two palette colours are.
 */
public final class FontRepository2 {
    private FontRepository2() {
    }

    /**
     * Whether a palette is worth reordering so that similar colours sit together: large palettes.
     */
    public static boolean needsSorting(int[] palette, int count) {
        return count > 16;
    }

    /**
     * The tile size (as a power of two) of the transform images: finer for the slower methods,
     * never finer than the histogram tiles allow (histoBits - 2) nor outside 2 to 9.
     */
    public static int chooseSubsampleBits(int method, int histoBits) {
        int bits = method < 4 ? 6 : method > 4 ? 4 : 5;
        return Math.max(2, Math.min(9, Math.max(bits, histoBits - 2)));
    }

    /**
     * The sum of the channel differences of two colours.
     */
    public static int paletteDistance(int a, int b) {
        int distance = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            distance += Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF));
        }

        return distance;
    }

    private static double entropy(int[][] counts, int total) {
        double bits = 0;
        for (int[] channel : counts) {
            for (int n : channel) {
                if (n > 0) {
                    bits -= n * Math.log((double) n / total);
                }
            }
        }

        return bits;
    }

    /**
     * Picks the coding of the pixels by the entropy of their channels: type 0 as they are, 1
     * predicted from the left pixel, 2 with green subtracted, 3 both, 4 through the palette when
     * there is one. lit is 0 when prediction is used. Returns false for an empty image.
     */
    public static boolean analyzeColors(int width, int height, BlockUtil argb, boolean hasPalette, int[] type, int[] lit) {
        if (width <= 0 || height <= 0) {
            return false;
        }

        if (hasPalette) {
            type[0] = 4;
            lit[0] = 1;
            return true;
        }

        int[][][] counts = new int[4][4][256];
        int total = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = argb.getInt(y * width + x);
                int left = x > 0 ? argb.getInt(y * width + x - 1) : y > 0 ? argb.getInt((y - 1) * width) : 0xFF000000;
                int d = PrefixCodeUtils.subPixels(p, left);
                add(counts[0], p);
                add(counts[1], d);
                add(counts[2], subtractGreen(p));
                add(counts[3], subtractGreen(d));
            }
        }

        int best = 0;
        double bestBits = Double.MAX_VALUE;
        for (int k = 0; k < 4; k++) {
            double bits = entropy(counts[k], total);
            if (bits < bestBits) {
                bestBits = bits;
                best = k;
            }
        }

        type[0] = best;
        lit[0] = best == 1 || best == 3 ? 0 : 1;
        return true;
    }

    private static int subtractGreen(int p) {
        int green = p >> 8 & 0xFF;
        return p & 0xFF00FF00 | ((p >> 16) - green & 0xFF) << 16 | (p - green & 0xFF);
    }

    private static void add(int[][] counts, int p) {
        counts[0][p >>> 24]++;
        counts[1][p >> 16 & 0xFF]++;
        counts[2][p >> 8 & 0xFF]++;
        counts[3][p & 0xFF]++;
    }
}
