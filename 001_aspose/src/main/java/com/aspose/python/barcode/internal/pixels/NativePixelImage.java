/*
 * Creates sRGB images that hold each channel as an unsigned short sample, and converts them by
 * drawing into an image of another format. create reads the pixel format code to decide on alpha
 * and premultiplication before it builds the colour model and the raster. The format code is kept
 * so callers can read it back.
 */
package com.aspose.python.barcode.internal.pixels;

import com.aspose.python.barcode.internal.exif.PixelFormat;
import com.aspose.python.barcode.internal.imagefactory.BufferedImageFactory;

import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/**
 * A bitmap of a 48 or 64 bpp pixel format: 16 bits per channel.
 */
public final class NativePixelImage extends BufferedImage {
    private final int pixelFormat;

    private NativePixelImage(ComponentColorModel model, WritableRaster raster, int pixelFormat) {
        super(model, raster, model.isAlphaPremultiplied(), null);
        this.pixelFormat = pixelFormat;
    }

    public static NativePixelImage create(int width, int height, int pixelFormat) {
        // Of these formats only 48 bpp RGB has no alpha channel, so every other code, including
        // both 64 bpp formats, gets one. Only 64 bpp PARGB is premultiplied.
        boolean alpha = pixelFormat != PixelFormat.FORMAT_48BPP_RGB;
        boolean premultiplied = pixelFormat == PixelFormat.FORMAT_64BPP_PARGB;
        ComponentColorModel model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), alpha,
                premultiplied, alpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
        return new NativePixelImage(model, model.createCompatibleWritableRaster(width, height), pixelFormat);
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * The whole image drawn into a new image of the pixel format.
     */
    public BufferedImage convertTo(int targetFormat) {
        BufferedImage result = BufferedImageFactory.create(getWidth(), getHeight(), targetFormat, true);
        Graphics2D g = result.createGraphics();
        try {
            // Drawing at the origin with no observer copies the whole image and converts its
            // samples to the target's colour model, and dispose runs even when the drawing fails.
            g.drawImage(this, 0, 0, null);
        } finally {
            g.dispose();
        }
        return result;
    }
}
