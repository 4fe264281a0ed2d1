package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * The pixel buffer class.
 **/
public class PixelBuffer {
    /**
     * The header.
     */
    private final PixelContext header = new PixelContext();
    /**
     * The pixels.
     */
    private final int[] pixels;

    /**
     * Initializes a new instance of the <see cref="PixelBuffer"/> class.
     *
     * @param header The header.
     * @param pixels The pixels.
     */
    public PixelBuffer(PixelContext header, int[] pixels) {
        header.copyFrom(this.header);
        // The array is stored as given and getPixels returns that same array, so writes through
        // any reference are shared.
        this.pixels = pixels;
    }

    /**
     * Gets the header.
     *
     * @return The header.
     */
    public PixelContext getHeader() {
        return this.header;
    }

    /**
     * Gets the pixels.
     *
     * @return The pixels.
     */
    public int[] getPixels() {
        return pixels;
    }
}
