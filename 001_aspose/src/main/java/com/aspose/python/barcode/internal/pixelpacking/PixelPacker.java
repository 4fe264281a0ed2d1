/*
 * Base for the packers that write decoded component planes into a BufferedImage's pixel buffer.
 * pack forwards to the subclass's packInto, and width and height set the loop bounds the
 * subclasses use.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import java.awt.image.BufferedImage;

public abstract class PixelPacker {
    public final int width;
    public final int height;

    protected final BufferedImage image;

    protected PixelPacker(int width, int height, BufferedImage image) {
        this.width = width;
        this.height = height;
        this.image = image;
    }

    public void pack(byte[][] components, int stride) {
        packInto(components, stride);
    }

    protected abstract void packInto(byte[][] components, int stride);
}
