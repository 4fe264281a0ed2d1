package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorMath;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Applies a mask to pixel blocks: each pixel's alpha is multiplied by the mask value at the pixel.
 * The mask is a layer mask (its data inside its bounds, its default colour outside; a disabled mask
 * changes nothing, an inverted one is read inverted), the alpha of an image (PSD clipping: outside
 * the image nothing is kept) or plain mask bytes over bounds (0 outside them). The area's
 * top-left corner is where a block's coordinate origin lies in the mask's coordinates.
 */
public class ChannelMapper implements ArgbPixelProcessor {
    private static final int DISABLED = 2;
    private static final int INVERTED = 4;

    private final LayerMask mask;
    private final RasterImage image;
    private final byte[] data;
    private final Rectangle2 bounds;
    private final Rectangle2 area;
    private final boolean boundsOnly;

    public ChannelMapper(LayerMask mask, Rectangle2 area) {
        this(mask, area, false);
    }

    /**
     * With boundsOnly set, the layer mask acts only inside its own bounds: pixels outside them keep
     * their value instead of taking the mask's default colour (an in-place change of a buffer that
     * the mask has already cut).
     */
    public ChannelMapper(LayerMask mask, Rectangle2 area, boolean boundsOnly) {
        this.mask = mask;
        this.image = null;
        this.data = mask == null ? null : mask.getData();
        this.bounds = mask == null ? null : mask.getBounds();
        this.area = area.Clone();
        this.boundsOnly = boundsOnly;
    }

    public ChannelMapper(RasterImage image, Rectangle2 area) {
        this.mask = null;
        this.image = image;
        this.data = null;
        this.bounds = image.getBounds();
        this.area = area.Clone();
        this.boundsOnly = false;
    }

    public ChannelMapper(byte[] data, Rectangle2 bounds) {
        this.mask = null;
        this.image = null;
        this.data = data;
        this.bounds = bounds.Clone();
        this.area = new Rectangle2(0, 0, 0, 0);
        this.boundsOnly = false;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 start, Point2 end) {
        if (this.mask == null && this.image == null && this.data == null) {
            return;
        }

        if (this.mask != null && (this.mask.getFlags() & DISABLED) != 0) {
            return;
        }

        int left = this.area.getLeft() + region.getLeft();
        int top = this.area.getTop() + region.getTop();
        int[] base = null;
        Rectangle2 loaded = null;
        if (this.image != null) {
            loaded = Rectangle2.intersect(new Rectangle2(left, top, region.getWidth(), region.getHeight()), this.bounds);
            base = loaded.hasArea() ? this.image.loadArgb32Pixels(loaded) : new int[0];
        }

        for (int y = 0; y < region.getHeight(); y++) {
            for (int x = 0; x < region.getWidth(); x++) {
                int index = y * region.getWidth() + x;
                if (index >= pixels.length) {
                    return;
                }

                int value;
                if (this.image != null) {
                    value = loaded.contains(left + x, top + y)
                            ? base[(top + y - loaded.getTop()) * loaded.getWidth() + left + x - loaded.getLeft()] >>> 24
                            : 0;
                } else if (this.boundsOnly && (this.bounds == null || !this.bounds.contains(left + x, top + y))) {
                    continue;
                } else {
                    value = maskValue(left + x, top + y);
                }

                int alpha = ColorMath.multiplyByAlpha(pixels[index] >>> 24, value);
                pixels[index] = (alpha << 24) | (pixels[index] & 0xFFFFFF);
            }
        }
    }

    /**
     * Multiplies the target mask bytes over the target bounds by this mask's values.
     */
    public void apply(Rectangle2 targetBounds, byte[] targetData) {
        if (this.mask != null && (this.mask.getFlags() & DISABLED) != 0) {
            return;
        }

        for (int y = 0; y < targetBounds.getHeight(); y++) {
            for (int x = 0; x < targetBounds.getWidth(); x++) {
                int index = y * targetBounds.getWidth() + x;
                int value = maskValue(targetBounds.getLeft() + x, targetBounds.getTop() + y);
                targetData[index] = (byte) ColorMath.multiplyByAlpha(targetData[index] & 0xFF, value);
            }
        }
    }

    private int maskValue(int x, int y) {
        int value;
        if (this.data != null && this.bounds.contains(x, y)
                && (y - this.bounds.getTop()) * this.bounds.getWidth() + x - this.bounds.getLeft() < this.data.length) {
            value = this.data[(y - this.bounds.getTop()) * this.bounds.getWidth() + x - this.bounds.getLeft()] & 0xFF;
        } else {
            value = this.mask != null ? this.mask.getDefaultColor() & 0xFF : 0;
        }

        if (this.mask != null && (this.mask.getFlags() & INVERTED) != 0) {
            value = 255 - value;
        }

        return value;
    }
}
