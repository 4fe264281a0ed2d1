package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.imaging.internal.blend.BlendMode2;
import com.aspose.python.pdf.internal.imaging.internal.blend.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.awt.image.BufferedImage;

/**
 * Copies rectangular parts of pixel arrays. An array holds the pixels of its bounds row by row
 * (bounds.width a row); rectangles are in one coordinate space, so a region is found in an array
 * by its offset from the array's bounds.
 */
public final class PixelCopier {
    private PixelCopier() {
    }

    /**
     * The samples (one byte a pixel) of the region, out of a plane over bounds.
     */
    public static byte[] copyRegion(byte[] values, Rectangle2 bounds, Rectangle2 region) {
        byte[] result = new byte[region.getWidth() * region.getHeight()];
        for (int y = 0; y < region.getHeight(); y++) {
            System.arraycopy(values, (region.getY() - bounds.getY() + y) * bounds.getWidth() + region.getX() - bounds.getX(),
                    result, y * region.getWidth(), region.getWidth());
        }
        return result;
    }

    /**
     * The pixels of the region, out of an array over bounds.
     */
    public static int[] crop(int[] pixels, Rectangle2 bounds, Rectangle2 region) {
        int[] result = new int[region.getWidth() * region.getHeight()];
        for (int y = 0; y < region.getHeight(); y++) {
            System.arraycopy(pixels, (region.getY() - bounds.getY() + y) * bounds.getWidth() + region.getX() - bounds.getX(),
                    result, y * region.getWidth(), region.getWidth());
        }
        return result;
    }

    /**
     * The pixels of the region, out of an array over bounds (crop).
     */
    public static int[] copy(int[] pixels, Rectangle2 bounds, Rectangle2 region) {
        return crop(pixels, bounds, region);
    }

    /**
     * The ARGB pixels of the rectangle of a picture, row by row, into pixels.
     */
    public static void copy(BufferedImage source, int[] pixels, Rectangle2 rectangle) {
        source.getRGB(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), pixels, 0, rectangle.getWidth());
    }

    /**
     * Copies the pixels of the area both arrays cover from source to destination.
     */
    public static void copy(int[] destination, Rectangle2 destinationBounds, int[] source, Rectangle2 sourceBounds) {
        Rectangle2 common = Rectangle2.intersect(destinationBounds, sourceBounds);
        for (int y = 0; y < common.getHeight(); y++) {
            System.arraycopy(source,
                    (common.getY() - sourceBounds.getY() + y) * sourceBounds.getWidth() + common.getX() - sourceBounds.getX(),
                    destination,
                    (common.getY() - destinationBounds.getY() + y) * destinationBounds.getWidth() + common.getX() - destinationBounds.getX(),
                    common.getWidth());
        }
    }

    /**
     * Blends top (an array over topBounds) onto backdrop (an array over backdropBounds) over the
     * area both cover, with the blend mode (its key) and opacity; the result is written into
     * backdrop.
     */
    public static void blend(int[] backdrop, Rectangle2 backdropBounds, int[] top, Rectangle2 topBounds, long blendMode, byte opacity) {
        BlendMode2 mode = BlendModeFactory.forId(blendMode);
        Rectangle2 common = Rectangle2.intersect(backdropBounds, topBounds);
        for (int y = common.getTop(); y < common.getBottom(); y++) {
            int i = (y - backdropBounds.getTop()) * backdropBounds.getWidth() + common.getLeft() - backdropBounds.getLeft();
            int j = (y - topBounds.getTop()) * topBounds.getWidth() + common.getLeft() - topBounds.getLeft();
            for (int x = 0; x < common.getWidth(); x++, i++, j++) {
                backdrop[i] = mode.blendArgb(backdrop[i], top[j], opacity);
            }
        }
    }

    /**
     * Blends top over backdrop over the area both cover, as blend does, but writes the result into
     * top.
     */
    public static void compositeRegion(int[] top, Rectangle2 topBounds, int[] backdrop, Rectangle2 backdropBounds, long blendMode, byte opacity) {
        BlendMode2 mode = BlendModeFactory.forId(blendMode);
        Rectangle2 common = Rectangle2.intersect(backdropBounds, topBounds);
        for (int y = common.getTop(); y < common.getBottom(); y++) {
            int i = (y - backdropBounds.getTop()) * backdropBounds.getWidth() + common.getLeft() - backdropBounds.getLeft();
            int j = (y - topBounds.getTop()) * topBounds.getWidth() + common.getLeft() - topBounds.getLeft();
            for (int x = 0; x < common.getWidth(); x++, i++, j++) {
                top[j] = mode.blendArgb(backdrop[i], top[j], opacity);
            }
        }
    }
}
