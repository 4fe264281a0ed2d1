/*
 * Converts planar Y, Cb, Cr bytes to interleaved B, G, R bytes using the integer tables in
 * YccTables and a shared clamp table from JpegDecoder. Red and blue add a precomputed offset to Y.
 * Green adds the sum of two fixed-point terms shifted right by FIXED_SHIFT, with rounding already
 * folded into cbToGreen.
 */
package com.aspose.python.barcode.internal.pixelpacking;

import com.aspose.python.barcode.internal.events.JpegDecoder;
import com.aspose.python.barcode.internal.jpeg.BufferLease;
import com.aspose.python.barcode.internal.fixedpoint.FixedMath;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YccPacker extends PixelPacker {
    private final BufferLease tables;

    public YccPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
        this.tables = JpegDecoder.getSharedTable();
    }

    @Override
    protected void packInto(byte[][] components, int stride) {
        int tableOffset = tables.getOffset();
        byte[] clampTable = tables.getData();
        byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        int inIdx = 0;
        int outIdx = 0;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                short Y  = (short) (components[0][inIdx] & 0xFF);
                short Cb = (short) (components[1][inIdx] & 0xFF);
                short Cr = (short) (components[2][inIdx] & 0xFF);

                // The sum can be negative or above 255, e.g. Y 0 with Cb 0 gives 0 + cbToBlue[0] =
                // -227, so it is read relative to tableOffset rather than used as a byte directly.
                pixels[outIdx++] = clampTable[tableOffset + Y + YccTables.cbToBlue[Cb]];
                pixels[outIdx++] = clampTable[tableOffset + Y + ((YccTables.cbToGreen[Cb] + YccTables.crToGreen[Cr]) >> YccTables.FIXED_SHIFT)];
                pixels[outIdx++] = clampTable[tableOffset + Y + YccTables.crToRed[Cr]];
                inIdx++;
            }
            inIdx += stride - width;
        }
    }
}
