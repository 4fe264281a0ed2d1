/*
 * Packs ARGB pixels into rows[0] at one bit each, set when the luma is below 128; no alpha is
 * written.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Bitmap (colour mode 0): one bit per pixel, 1 for black (luma below 128), high bit first.
 */
public class Grayscale1BitReader extends ChannelReader {
    @Override
    public void read(PsdHeader header, int[] pixels, int offset, int count, byte[][] rows, int column) {
        byte[] row = rows[0];
        for (int i = 0; i < count; i++) {
            int x = column + i;
            // Bit x & 7 of byte x >> 3, high bit first: for x = 10 that is byte 1 with mask 0x20.
            int mask = 0x80 >> (x & 7);
            if (luma(pixels[offset + i]) < 128) {
                row[x >> 3] |= (byte) mask;
            } else {
                // Clearing as well as setting makes each bit independent of what the row held
                // before.
                row[x >> 3] &= (byte) ~mask;
            }
        }
    }
}
