/*
 * Copies a single gray component plane into a byte raster, one byte per pixel.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayPacker extends PixelPacker {

    public GrayPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void packInto(byte[][] components, int stride) {
        int inIdx = 0;
        int outIdx = 0;
        byte[] output = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        // Unpadded rows are copied in one call of output.length bytes. Otherwise each row copies
        // width bytes and skips the stride - width padding, for example 6 bytes for width 10 and
        // stride 16.
        if (stride == width)
            System.arraycopy(components[0], 0, output, 0, output.length);
        else {
            for (int i = 0; i < height; i++) {
                System.arraycopy(components[0], inIdx, output, outIdx, width);
                inIdx += width;
                outIdx += width;
                inIdx += stride - width;
            }
        }
    }
}
