/*
 * Interleaves three planar components into a byte raster in reverse order, component 2 first, so
 * planes ordered R, G, B come out as B, G, R. Each input row spans stride bytes of which width are
 * read; width 10 and stride 16 skip six per row.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrPacker extends PixelPacker {

    public BgrPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void packInto(byte[][] components, int stride) {
        int inIdx = 0;
        int outIdx = 0;
        byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                pixels[outIdx++] = components[2][inIdx];
                pixels[outIdx++] = components[1][inIdx];
                pixels[outIdx++] = components[0][inIdx];
                inIdx++;
            }
            inIdx += stride - width;
        }
    }
}
