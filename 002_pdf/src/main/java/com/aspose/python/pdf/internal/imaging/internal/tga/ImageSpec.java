package com.aspose.python.pdf.internal.imaging.internal.tga;

/**
 * The image specification of a TGA header (bytes 8-17): the X and Y origin (named here by what
 * the image exposes them as), width, height, pixel depth and the image descriptor.
 */
public class ImageSpec {
    private int rowBytes;
    private int frameDelay;
    private int width;
    private int height;
    private byte pixelDepth;
    private final ImageDescriptor descriptor = new ImageDescriptor();

    /**
     * The X origin of the image.
     */
    public final int getRowBytes() {
        return rowBytes;
    }

    public final void setRowBytes(int value) {
        rowBytes = value;
    }

    /**
     * The Y origin of the image.
     */
    public final int getFrameDelay() {
        return frameDelay;
    }

    public final void setFrameDelay(int value) {
        frameDelay = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final byte getPixelDepth() {
        return pixelDepth;
    }

    public final void setPixelDepth(byte value) {
        pixelDepth = value;
    }

    public final ImageDescriptor getDescriptor() {
        return descriptor;
    }
}
