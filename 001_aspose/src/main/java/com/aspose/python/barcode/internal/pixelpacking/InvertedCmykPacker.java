/*
 * Interleaves four component planes into a four-byte-per-pixel raster, writing 255 minus each
 * component.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class InvertedCmykPacker extends PixelPacker {

    public InvertedCmykPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void packInto(byte[][] components, int stride) {
        int inIdx = 0;
        int outIdx = 0;
        byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Subtraction binds tighter than the mask, so the signed byte is subtracted first:
                // byte -1 (255) gives 256 & 0xFF = 0 and byte 1 gives 254, matching 255 minus the
                // unsigned value.
                pixels[outIdx++] = (byte) (255 - components[0][inIdx] & 0xFF);
                pixels[outIdx++] = (byte) (255 - components[1][inIdx] & 0xFF);
                pixels[outIdx++] = (byte) (255 - components[2][inIdx] & 0xFF);
                pixels[outIdx++] = (byte) (255 - components[3][inIdx] & 0xFF);
                inIdx++;
            }
            inIdx += stride - width;
        }
    }
}
