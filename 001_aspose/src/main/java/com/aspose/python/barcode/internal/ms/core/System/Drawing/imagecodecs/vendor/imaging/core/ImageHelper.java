/*
 * Static helpers for allocating pixel buffers and for converting colors between java.awt.Color
 * objects and packed 32-bit ints with alpha in the top byte, then red, green and blue. The buffer
 * allocator reads a shared static pixel limit, set through the accessor pair. It also changes the
 * header it is given, so callers see the reduced size after the call. The packing and unpacking
 * methods use the same channel layout as Color.getRGB, so values pass between them unchanged.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;

import java.awt.Color;

public class ImageHelper {
    // The max pixels.
    private static int maxPixels;

    /**
     * Gets the max pixels.
     *
     * @return The max pixels.
     */
    public static int getMaxPixels() {
        return maxPixels;
    }

    /**
     * Sets the max pixels.
     *
     * @param value The max pixels.
     */
    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    // Allocates the pixel array, shrinking the header's height and then its width while memory runs out.
    public static PixelBuffer createBuffer(PixelContext header) {
        int[] data = null;
        int divisor = 2;
        while (data == null) {
            try {
                int length = header.getWidth() * header.getHeight();

                // A positive limit rejects an oversized buffer before any allocation is attempted.
                if (getMaxPixels() > 0 && length > getMaxPixels())
                    throw new OutOfMemoryException();

                data = IntArrayFactory.newIntArray(length);
            } catch (OutOfMemoryError e) {
                // Each failure divides the height by a divisor that doubles on every pass: 1000
                // becomes 500, then 125, then 15, then 0, which is raised to 1.
                if (header.getHeight() > 1) {
                    header.setHeight(header.getHeight() / divisor);

                    if (header.getHeight() <= 1) {
                        header.setHeight(1);
                        // Resetting to 1 lets the shift below make it 2, so width shrinking starts
                        // again by halving rather than by the last height divisor.
                        divisor = 1;
                    }
                } else {
                    if (header.getWidth() > 1) {
                        header.setWidth(header.getWidth() / divisor);

                        if (header.getWidth() < 1)
                            header.setWidth(1);
                    } else {
                        // With both sides at 1 nothing is left to shrink, so the original error
                        // propagates.
                        throw e;
                    }
                }
            }
            divisor <<= 1;
        }

        return new PixelBuffer(header.copy(), data);
    }

    public static Color normalize(Color color) {
        return new Color(color.getRGB(), true);
    }

    public static Color argbColor(int a, int r, int g, int b) {
        return new Color(r, g, b, a);
    }

    public static Color rgbColor(int r, int g, int b) {
        return new Color(r, g, b, 255);
    }

    public static Color argbToColor(int argb) {
        return argbColor((argb >>> 24) & 0xFF, (argb >>> 16) & 0xFF, (argb >>> 8) & 0xFF, (argb) & 0xFF);
    }

    public static int toArgb(Color color) {
        return colorToArgb(color);
    }

    public static int colorToArgb(Color color) {
        return color.getRGB();
    }

    public static int packArgb(int a, int r, int g, int b) {
        return (((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0));
    }

    public static int packRgb(int r, int g, int b) {
        return packArgb(255, r, g, b);
    }

    /**
     * The result is a Java byte, so a channel above 127 reads as negative unless the caller masks
     * it with 0xFF.
     */
    public static byte alphaOf(int color) {
        return (byte) ((color >>> 24) & 0xFF);
    }

    public static byte redOf(int color) {
        return (byte) ((color >>> 16) & 0xFF);
    }

    public static byte greenOf(int color) {
        return (byte) ((color >>> 8) & 0xFF);
    }

    public static byte blueOf(int color) {
        return (byte) ((color >>> 0) & 0xFF);
    }
}
