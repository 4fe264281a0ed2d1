/*
 * Converts an int-packed RGB or ARGB image into three bytes per pixel, pushing each pixel through
 * a LookupPixelWriter set up with the RGB24 packed and YCbCr models.
 */
package com.aspose.python.barcode.internal.colorconvert;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class IntRgbConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();

        int[] buffer = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        // One int per pixel becomes three output bytes, so 100 pixels give 300 bytes.
        byte[] component = new byte[buffer.length * 3];

        IntRect area = new IntRect(0, 0, width, height);
        ColorModel2 sourceColorModel = ColorModel2.getRGB24Packed();
        ColorModel2 targetColorModel = ColorModel2.getYCbCr();

        LookupPixelWriter writer = new LookupPixelWriter();
        // initialize must run first so the inherited lookup table is ready for writePixel.
        writer.initialize(width, height, width * sourceColorModel.getChannelCount(), null, sourceColorModel, area,
            null, targetColorModel, width * targetColorModel.getChannelCount(), 0, null,
            null, 0, null);

        for (int i = 0; i < buffer.length; i++) {
            int argb = buffer[i];
            // Red is bits 16-23 and the top byte is dropped; 0xFF102030 gives r=0x10, g=0x20,
            // b=0x30.
            byte r = (byte) ((argb >> 16) & 0xFF);
            byte g = (byte) ((argb >> 8) & 0xFF);
            byte b = (byte) ((argb >> 0) & 0xFF);
            writer.writePixel(r, g, b, component, i * 3);
        }

        return component;
    }
}
