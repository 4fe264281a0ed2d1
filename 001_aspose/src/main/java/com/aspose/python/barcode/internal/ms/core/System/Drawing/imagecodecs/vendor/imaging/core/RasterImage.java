package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.PixelInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.awt.Color;

/**
 * Represents an image with raw pixel data, a palette and an optional parent image.
 */
public abstract class RasterImage extends StreamBackedImage implements PixelInfo {
    /// <summary>
    /// The parent image this image has been once created from. Can be used in processing to access parent image
    /// properties.
    /// </summary>
    private RasterImage parent;

    /// <summary>
    /// A value indicating whether the image is enabled and will be processed.
    /// </summary>
    private boolean enabled = true;

    /// <summary>
    /// The palette.
    /// </summary>
    private PaletteAccess colorModel;

    /// <summary>
    /// Initializes a new instance of the <see cref="RasterImage"/> class.
    /// </summary>
    protected RasterImage() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="RasterImage"/> class with the given palette.
    /// </summary>
    protected RasterImage(PaletteAccess colorModel) {
        // This assigns the palette directly, so onPaletteChanging and onPaletteChanged are not
        // called here.
        this.colorModel = colorModel;
    }

    /// <summary>
    /// Gets the bit depth of the image (per one channel).
    /// </summary>
    public abstract int getBitDepth();

    /// <summary>
    /// Gets the image format rectangle describing the image stride (size of raw data row with alignment).
    /// </summary>
    /// <value>The image format rectangle.</value>
    @Override
    public PixelContext getFormat() {
        checkNotDisposed();

        // The rectangle starts at the origin and has the stride's size. With the base stride that
        // is the image size, so there is no row padding unless getStride is overridden.
        return new PixelContext(new PixelSink(), getStride());
    }

    /// <summary>
    /// Gets the image bounds: the origin and the image width and height.
    /// </summary>
    public PixelContext getBounds() {
        return new PixelContext(0, 0, getWidth(), getHeight());
    }

    /// <summary>
    /// Gets the parent image this image has been once created from. Can be used in processing to access parent image
    /// properties.
    /// </summary>
    public RasterImage getParent() {
        return parent;
    }

    @Override
    public abstract int getHeight();

    /**
     * Gets the palette.
     *
     * @return The palette.
     */
    public PaletteAccess getColorModel() {
        return colorModel;
    }

    /**
     * Sets the palette.
     *
     * @param value The palette.
     */
    public void setColorModel(PaletteAccess value) {
        // The hooks run only when the reference changes, in this order: changing (old palette
        // still set), assign, changed. Setting the same instance does nothing.
        if (colorModel != value) {
            PaletteAccess old = colorModel;
            onPaletteChanging(old, value);
            colorModel = value;
            onPaletteChanged(old, value);
        }
    }

    @Override
    public Point2 getStride() {
        checkNotDisposed();

        // The base stride is width by height; for example, a 100×50 image gives Point2(100, 50).
        return new Point2(getWidth(), getHeight());
    }

    @Override
    public abstract int getWidth();

    /**
     * Gets a value indicating whether the image is enabled and will be processed.
     */
    boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets a value indicating whether the image is enabled and will be processed.
     */
    void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * The value indicating whether image is read-only and cannot be modified.
     */
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Sets a value indicating whether the image should be cached.
     *
     * @param value The value indicating whether the image should be cached.
     */
    public void setCached(boolean value) {
        // Does nothing in the base class.
    }

    /**
     * Gets the background color of the image.
     *
     * @return The background color of the image.
     */
    public int getBackgroundColor() {
        // Opaque white, 0xFFFFFFFF (-1). The base setBackground ignores its value, so this result
        // never changes here.
        return Color.WHITE.getRGB();
    }

    /**
     * Sets the background color of the image.
     *
     * @param value The background color.
     */
    public void setBackground(int value) {
    }

    /**
     * Clips the region to the given bounds.
     *
     * @param region The region.
     * @return The clipped region.
     */
    public static PixelContext clipRegion(PixelContext region, int width, int height) {
        // The region is intersected with a rectangle at (0, 0) sized |width| by |height|; a
        // negative dimension is treated as its absolute value. For example, region (90, 40, 20,
        // 20) on a 100×50 image gives (90, 40, 10, 10). The intersect call only ever receives a
        // copy of the caller's region.
        PixelContext proposedRegion = (PixelContext.intersect(region.copy(),
                new PixelContext(new PixelSink(), new Point2(MathHelper.abs(width), MathHelper.abs(height))))).copy();

        // No overlap, or a zero-size image, leaves an empty area and throws ArgumentException.
        if (proposedRegion.getWidth() > 0 && proposedRegion.getHeight() > 0) {
            return proposedRegion;
        }

        throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
    }

    /**
     * Clips the region and checks that the pixels array is large enough for it.
     *
     * @param region The region to clip.
     * @param pixels The pixels.
     * @return The clipped region.
     */
    public static PixelContext clipRegionPixels(PixelContext region, int[] pixels, int width, int height) {
        // The null check runs before clipping, so a null array is reported even when the region
        // has no overlap.
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        PixelContext proposedRegion = clipRegion(region.copy(), width, height).copy();

        // The array needs at least width × height elements of the clipped region; larger arrays
        // are accepted. For example, a 10×10 clip needs 100 or more.
        if (pixels.length < proposedRegion.getWidth() * proposedRegion.getHeight()) {
            throw new ArgumentException(StringHelper.format(
                    "The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    new Object[]{Integer.valueOf(proposedRegion.getWidth() * proposedRegion.getHeight()),
                    Integer.valueOf(pixels.length)}));
        }

        return proposedRegion;
    }

    /**
     * Sets the dimensions of the image.
     *
     * @param width  The width of the image.
     * @param height The height of the image.
     */
    public void setDimensions(int width, int height) {
        // The bit depth defaults to 1 per channel.
        setDimensionsAndDepth(width, height, 1);
    }

    /**
     * Sets the dimensions of the image and its underlying data object.
     *
     * @param width    The width of the image.
     * @param height   The height of the image.
     * @param bitDepth A value indicating the bit depth of image (per one channel).
     */
    public abstract void setDimensionsAndDepth(int width, int height, int bitDepth);

    /**
     * Sets the bit depth of the image (per one channel).
     *
     * @param value The bit depth.
     */
    public abstract void setBitDepth(int value);

    /**
     * Sets the palette.
     *
     * @param value      The palette.
     * @param forceLoose true to force loosing the palette even of the same size.
     */
    public abstract void setPalette(PaletteAccess value, boolean forceLoose);

    /**
     * Sets the parent image this image has been once created from. Can be used in processing to access parent image
     * properties.
     */
    public void setParent(RasterImage value) {
        parent = value;
    }

    protected PixelContext clipToImage(PixelContext region) {
        return clipRegion(region.copy(), getWidth(), getHeight());
    }

    protected PixelContext clipToImagePixels(PixelContext region, int[] pixels) {
        return clipRegionPixels(region.copy(), pixels, getWidth(), getHeight());
    }

    protected void onPaletteChanged(PaletteAccess oldPalette, PaletteAccess newPalette) {
    }

    protected void onPaletteChanging(PaletteAccess oldPalette, PaletteAccess newPalette) {
    }

    @Override
    protected void onDispose() {
        // Clears the parent and palette references before the base dispose. The palette is cleared
        // without calling the change hooks.
        parent = null;
        colorModel = null;

        super.onDispose();
    }
}
