/*
 * Interleaves three planar components into a three-byte-per-pixel raster in their given order,
 * component 0 first. Each input row spans stride bytes of which width are read, so the index skips
 * stride - width bytes after each row.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbPacker extends PixelPacker {

    public RgbPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void packInto(byte[][] components, int stride) {
        int inIdx = 0;
        int outIdx = 0;
        byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                pixels[outIdx++] = components[0][inIdx];
                pixels[outIdx++] = components[1][inIdx];
                pixels[outIdx++] = components[2][inIdx];
                inIdx++;
            }
            inIdx += stride - width;
        }
    }
}
