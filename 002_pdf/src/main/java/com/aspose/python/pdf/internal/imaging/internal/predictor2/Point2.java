package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.entropy.DistanceTable;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * Finds the backward references of an image (LZ77 over its pixels in raster order, with an
 * optional colour cache) and turns copy distances into the format's distance codes.
 */
public final class Point2 {
    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 4096;
    private static final int MAX_DISTANCE = (1 << 20) - 121;
    // planeCodes[dy][dx + 7]: the distance code (1 to 120) of a nearby pixel, or 0.
    private static final int[][] planeCodes = new int[8][16];

    static {
        for (int i = 0; i < DistanceTable.distances.length; i++) {
            planeCodes[DistanceTable.distances[i][1]][DistanceTable.distances[i][0] + 7] = i + 1;
        }
    }

    private Point2() {
    }

    /**
     * The distance code of a copy distance in an image of the given width.
     */
    static int distanceCode(int width, int distance) {
        int dy = distance / width;
        int dx = distance - dy * width;
        if (dx <= 8 && dy < 8 && planeCodes[dy][dx + 7] != 0) {
            return planeCodes[dy][dx + 7];
        }

        if (dx > width - 8 && dy < 7 && planeCodes[dy + 1][dx - width + 7] != 0) {
            return planeCodes[dy + 1][dx - width + 7];
        }

        return distance + 120;
    }

    static int cacheIndex(int color, int bits) {
        return (int) (((color & 0xFFFFFFFFL) * 0x1e35a7bdL & 0xFFFFFFFFL) >>> (32 - bits));
    }

    /**
     * The references of width x height pixels, written into refs.
     */
    static void findReferences(int[] pixels, int width, int height, int quality, boolean fastMode, int cacheBits,
            BackwardRefs chain, HistogramBuffer refs) {
        int count = width * height;
        int tries = fastMode ? 8 : 8 + quality;
        int[] cache = cacheBits > 0 ? new int[1 << cacheBits] : null;
        chain.fill(pixels, count);
        refs.clear();
        int i = 0;
        while (i < count) {
            int bestLength = 0;
            int bestDistance = 0;
            if (i + MIN_LENGTH <= count) {
                int limit = Math.min(MAX_LENGTH, count - i);
                int candidate = chain.previous(i);
                // The chain holds later positions first; walk back until tries or the window run out.
                int seen = 0;
                int j = candidate;
                while (j >= 0 && seen < tries) {
                    if (j < i && i - j <= MAX_DISTANCE) {
                        int length = 0;
                        while (length < limit && pixels[j + length] == pixels[i + length]) {
                            length++;
                        }

                        if (length > bestLength) {
                            bestLength = length;
                            bestDistance = i - j;
                            if (length == limit) {
                                break;
                            }
                        }

                        seen++;
                    }

                    j = chain.previous(j);
                }
            }

            if (bestLength >= MIN_LENGTH) {
                refs.add(HistogramBuffer.COPY, bestLength, distanceCode(width, bestDistance));
                if (cache != null) {
                    for (int k = 0; k < bestLength; k++) {
                        cache[cacheIndex(pixels[i + k], cacheBits)] = pixels[i + k];
                    }
                }

                i += bestLength;
                continue;
            }

            int color = pixels[i];
            if (cache != null && cache[cacheIndex(color, cacheBits)] == color) {
                refs.add(HistogramBuffer.CACHE, cacheIndex(color, cacheBits), 0);
            } else {
                refs.add(HistogramBuffer.LITERAL, color, 0);
                if (cache != null) {
                    cache[cacheIndex(color, cacheBits)] = color;
                }
            }

            i++;
        }
    }

    /**
     * The backward references of the image; colorCacheBits[0] is the colour cache size used (its
     * requested value is kept). The references are built in refs[0], which is returned.
     */
    public static HistogramBuffer buildTree(int width, int height, BlockUtil argb, int quality, boolean fastMode,
            int[] colorCacheBits, BackwardRefs chain, HistogramBuffer[] refs, MemoryScope memory) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = argb.getInt(i);
        }

        HistogramBuffer result = refs[0] != null ? refs[0] : new HistogramBuffer(pixels.length, memory);
        refs[0] = result;
        findReferences(pixels, width, height, quality, fastMode, colorCacheBits[0], chain, result);
        return result;
    }
}
