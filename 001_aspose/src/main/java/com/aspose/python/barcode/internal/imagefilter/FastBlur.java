package com.aspose.python.barcode.internal.imagefilter;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.BufferedImage;

/**
 * A fast approximation of a Gaussian blur: box blurs, each run across the rows and then down the
 * columns, sized so that passes of them spread like a Gaussian of the given sigma. Pixels past the
 * edge repeat the edge pixel.
 */
public class FastBlur {
    /**
     * Blurs the bitmap in place.
     */
    public static void apply(RasterBitmap image, double sigma, int passes) {
        BufferedImage target = image.getBufferedImage();
        int width = target.getWidth();
        int height = target.getHeight();
        if (passes < 1 || width == 0 || height == 0) {
            return;
        }
        // A box of width w has variance (w * w - 1) / 12, and passes of them add up.
        double boxWidth = Math.sqrt(12 * sigma * sigma / passes + 1);
        int radius = Math.max(0, (int) Math.round((boxWidth - 1) / 2));
        if (radius == 0) {
            return;
        }
        int[] pixels = target.getRGB(0, 0, width, height, null, 0, width);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < passes; pass++) {
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        target.setRGB(0, 0, width, height, pixels, 0, width);
    }

    /**
     * Blurs count lines of length pixels each: pixel i of line k is at k * lineStep + i * step.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int count, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            long[] sums = new long[4];
            for (int i = -radius; i <= radius; i++) {
                add(sums, src[base + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                int argb = 0;
                for (int c = 0; c < 4; c++) {
                    argb |= (int) ((sums[c] + window / 2) / window) << (c * 8);
                }
                dst[base + i * step] = argb;
                add(sums, src[base + clamp(i - radius, length) * step], -1);
                add(sums, src[base + clamp(i + radius + 1, length) * step], 1);
            }
        }
    }

    private static void add(long[] sums, int argb, int sign) {
        for (int c = 0; c < 4; c++) {
            sums[c] += sign * ((argb >>> (c * 8)) & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
