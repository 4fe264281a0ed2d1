/*
 * Decodes gray-plus-alpha pixels: two bytes per pixel (gray, then alpha) into 32-bit ARGB, or four
 * bytes (16-bit gray, then 16-bit alpha) into 64-bit ARGB. The gray value is copied into all three
 * color channels.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;

public class Gray16Unpacker extends BytesToArgbAdapter {

    public Gray16Unpacker(ArgbPixelProcessor target, ImageHeader depthInfo) {
        super(target, depthInfo);
    }

    @Override
    protected int[] convertToInts(byte[] data) {
        int[] result = new int[data.length >> 1];
        for (int i = 0, j = 0; i < data.length; i += 2) {
            // For example, the bytes 0x40, 0xC0 give 0xC0404040: gray 0x40 in red, green and blue,
            // under alpha 0xC0.
            result[j++] = (((int) data[i + 1] & 0xff) << 24) | (((int) data[i] & 0xff) << 16) | (((int) data[i] & 0xff) << 8) | (int) data[i] & 0xff;
        }
        return result;
    }

    @Override
    protected long[] convertToLongs(byte[] data) {
        long[] result = new long[data.length / 4];
        for (int i = 0, j = 0; i < data.length; i += 4) {
            // gray first, then alpha, as in the 8-bit layout
            long v1 = ((long) data[i] & 0xff) << 8 | ((long) data[i + 1] & 0xff);
            long v2 = ((long) data[i + 2] & 0xff) << 8 | ((long) data[i + 3] & 0xff);
            // Alpha v2 takes the top 16 bits, and gray v1 fills red, green and blue.
            result[j++] = (v2 << 48) | (v1 << 32) | (v1 << 16) | v1;
        }
        return result;
    }
}
