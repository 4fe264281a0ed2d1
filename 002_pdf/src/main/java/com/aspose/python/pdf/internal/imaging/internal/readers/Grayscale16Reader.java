/*
 * Converts a run of ARGB pixels to one grayscale sample row: the pixel at offset + i lands at
 * column + i of rows[0], then putAlpha runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Grayscale (colour mode 1) at 16 bits: the luma of each pixel, then alpha.
 */
public class Grayscale16Reader extends ChannelReader {
    @Override
    public void read(PsdHeader header, int[] pixels, int offset, int count, byte[][] rows, int column) {
        int bits = header.getBitsPerChannel();
        for (int i = 0; i < count; i++) {
            putSample(rows[0], column + i, luma(pixels[offset + i]), bits);
        }
        // The 1 is the count of colour rows already filled, where ColorChannelReader passes 3 or
        // 4.
        putAlpha(header, 1, pixels, offset, count, rows, column);
    }
}
