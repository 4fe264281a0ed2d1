package com.aspose.python.pdf.internal.palettes;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a palette from pixels. Pixels with at most as many colors as the palette holds get those
 * colors, most frequent first; others get a median cut: the color space (alpha, red, green and blue)
 * is split into as many boxes as the palette has entries, each time cutting the box with the widest
 * channel range at the pixel-weighted median of that channel, and each box gives the pixel-weighted
 * mean of its colors. A palette of fewer colors than entries is filled up with opaque black.
 */
public final class PaletteFactory {
    private PaletteFactory() {
    }

    /**
     * A palette of 2^bitsPerPixel entries for the pixels of the rectangle (ARGB, row by row); null
     * when there are no pixels.
     */
    public static ColorPalette3 fromPixels(int[] pixels, Rectangle2 rectangle, int bitsPerPixel) {
        int count = pixels == null ? 0
                : Math.min(pixels.length, Math.max(0, rectangle.getWidth()) * Math.max(0, rectangle.getHeight()));
        int[] entries = quantize(pixels, count, 1 << bitsPerPixel);
        return entries == null ? null : new ColorPalette2(entries);
    }

    /**
     * The entries of a palette of the given size for the first count pixels; null when there are
     * no pixels or no entries.
     */
    static int[] quantize(int[] pixels, int count, int entries) {
        if (pixels == null || count <= 0 || entries <= 0) {
            return null;
        }
        Map<Integer, int[]> histogram = new HashMap<Integer, int[]>();
        for (int i = 0; i < count; i++) {
            int[] n = histogram.get(pixels[i]);
            if (n == null) {
                histogram.put(pixels[i], new int[] {1});
            } else {
                n[0]++;
            }
        }
        final int[] colors = new int[histogram.size()];
        final int[] weights = new int[colors.length];
        int k = 0;
        for (Map.Entry<Integer, int[]> e : histogram.entrySet()) {
            colors[k] = e.getKey();
            weights[k] = e.getValue()[0];
            k++;
        }
        int[] result = new int[entries];
        Arrays.fill(result, 0xFF000000);
        if (colors.length <= entries) {
            Integer[] order = new Integer[colors.length];
            for (int i = 0; i < order.length; i++) {
                order[i] = i;
            }
            Arrays.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return weights[b] != weights[a] ? Integer.compare(weights[b], weights[a])
                            : Integer.compare(colors[a], colors[b]);
                }
            });
            for (int i = 0; i < order.length; i++) {
                result[i] = colors[order[i]];
            }
            return result;
        }
        List<int[]> boxes = new ArrayList<int[]>();
        int[] all = new int[colors.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        boxes.add(all);
        while (boxes.size() < entries) {
            int widestBox = -1;
            int widestChannel = 0;
            int widestRange = 0;
            for (int b = 0; b < boxes.size(); b++) {
                int[] box = boxes.get(b);
                if (box.length < 2) {
                    continue;
                }
                for (int channel = 0; channel < 4; channel++) {
                    int min = 255;
                    int max = 0;
                    for (int index : box) {
                        int v = channel(colors[index], channel);
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                    if (max - min > widestRange) {
                        widestRange = max - min;
                        widestBox = b;
                        widestChannel = channel;
                    }
                }
            }
            if (widestBox < 0) {
                break;
            }
            final int channel = widestChannel;
            Integer[] box = toObjects(boxes.get(widestBox));
            Arrays.sort(box, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Integer.compare(channel(colors[a], channel), channel(colors[b], channel));
                }
            });
            long total = 0;
            for (int index : box) {
                total += weights[index];
            }
            // The cut leaves at least one color on each side.
            int cut = 1;
            long below = weights[box[0]];
            while (cut < box.length - 1 && below * 2 < total) {
                below += weights[box[cut]];
                cut++;
            }
            boxes.set(widestBox, toInts(box, 0, cut));
            boxes.add(toInts(box, cut, box.length));
        }
        for (int b = 0; b < boxes.size(); b++) {
            long total = 0;
            long[] sums = new long[4];
            for (int index : boxes.get(b)) {
                total += weights[index];
                for (int channel = 0; channel < 4; channel++) {
                    sums[channel] += (long) channel(colors[index], channel) * weights[index];
                }
            }
            int argb = 0;
            for (int channel = 0; channel < 4; channel++) {
                argb |= (int) ((sums[channel] + total / 2) / total) << (24 - 8 * channel);
            }
            result[b] = argb;
        }
        return result;
    }

    /** Channel 0 alpha, 1 red, 2 green, 3 blue. */
    private static int channel(int argb, int channel) {
        return (argb >>> (24 - 8 * channel)) & 0xFF;
    }

    private static Integer[] toObjects(int[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    private static int[] toInts(Integer[] values, int from, int to) {
        int[] result = new int[to - from];
        for (int i = from; i < to; i++) {
            result[i - from] = values[i];
        }
        return result;
    }
}
