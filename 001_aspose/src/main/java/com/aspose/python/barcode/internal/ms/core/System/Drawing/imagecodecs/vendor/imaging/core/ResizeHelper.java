/*
 * Turns an ARGB pixel array into an array of a new size, either by placing it unscaled at an
 * anchor or by scaling it. resample does the pixel work on row-major arrays, and resize wraps it
 * for an image cache by reading every pixel, resampling and installing a new pixel buffer.
 * Anchored copies are clipped on both sides, so the new size may be larger or smaller than the old
 * one.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.cache.PixelBuffer;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Resizes ARGB pixel data by a ResizeType: the five anchor types keep the pixels unscaled on a
 * canvas of the new size (uncovered pixels are 0), the resample types scale them.
 */
public final class ResizeHelper {
    private ResizeHelper() {
    }

    /**
     * Replaces the image's cache with its pixels resized to newWidth x newHeight.
     */
    static void resize(ImageCache image, int newWidth, int newHeight, int resizeType) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.readPixelArray(new PixelContext(0, 0, width, height));
        PixelBuffer cache = new PixelBuffer(newWidth, newHeight);
        cache.savePixels(new PixelContext(0, 0, newWidth, newHeight), resample(pixels, width, height, newWidth, newHeight, resizeType));
        image.setCache(cache);
    }

    /**
     * pixels is indexed as row-major width * height values. Only the new size is checked, and each
     * anchor type passes the position of the old image's top-left corner on the new canvas.
     */
    public static int[] resample(int[] pixels, int width, int height, int newWidth, int newHeight, int resizeType) {
        if (newWidth <= 0 || newHeight <= 0) {
            throw new ArgumentException("The new size must be positive.");
        }
        int[] result = new int[newWidth * newHeight];
        switch (resizeType) {
            case ResizeType.LEFT_TOP_TO_LEFT_TOP:
                copyAnchored(pixels, width, height, result, newWidth, newHeight, 0, 0);
                break;
            case ResizeType.RIGHT_TOP_TO_RIGHT_TOP:
                copyAnchored(pixels, width, height, result, newWidth, newHeight, newWidth - width, 0);
                break;
            case ResizeType.RIGHT_BOTTOM_TO_RIGHT_BOTTOM:
                copyAnchored(pixels, width, height, result, newWidth, newHeight, newWidth - width, newHeight - height);
                break;
            case ResizeType.LEFT_BOTTOM_TO_LEFT_BOTTOM:
                copyAnchored(pixels, width, height, result, newWidth, newHeight, 0, newHeight - height);
                break;
            case ResizeType.CENTER_TO_CENTER:
                // Integer division rounds the centering offset toward zero: growing width 4 to 9
                // gives left 2, while shrinking 4 to 2 gives left -1 and crops one column on each
                // side.
                copyAnchored(pixels, width, height, result, newWidth, newHeight, (newWidth - width) / 2, (newHeight - height) / 2);
                break;
            case ResizeType.NEAREST_NEIGHBOUR_RESAMPLE:
                for (int y = 0; y < newHeight; y++) {
                    // The long product avoids int overflow before the division; the source row is
                    // floor(y * height / newHeight), so height 3 scaled to 6 maps y 5 to row 2,
                    // and that row index is then multiplied by width.
                    int sourceRow = (int) ((long) y * height / newHeight) * width;
                    for (int x = 0; x < newWidth; x++) {
                        result[y * newWidth + x] = pixels[sourceRow + (int) ((long) x * width / newWidth)];
                    }
                }
                break;
            case ResizeType.LANCZOS_RESAMPLE:
                // The platform's bicubic interpolation does the smooth resampling.
                BufferedImage source = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                source.setRGB(0, 0, width, height, pixels, 0, width);
                BufferedImage target = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = target.createGraphics();
                try {
                    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                    g.drawImage(source, 0, 0, newWidth, newHeight, null);
                } finally {
                    g.dispose();
                }
                target.getRGB(0, 0, newWidth, newHeight, result, 0, newWidth);
                break;
            default:
                throw new ArgumentException("Unsupported resize type.", "resizeType");
        }
        return result;
    }

    private static void copyAnchored(int[] pixels, int width, int height, int[] result, int newWidth, int newHeight, int left, int top) {
        // Rows and columns are clipped to both the canvas and the source: y covers the overlap of
        // [top, top + height) with [0, newHeight), and each row copies x0 to x1 from source column
        // x0 - left onward.
        for (int y = Math.max(0, top); y < Math.min(newHeight, top + height); y++) {
            int x0 = Math.max(0, left);
            int x1 = Math.min(newWidth, left + width);
            if (x1 > x0) {
                System.arraycopy(pixels, (y - top) * width + x0 - left, result, y * newWidth + x0, x1 - x0);
            }
        }
    }
}
