/*
 * Decodes opaque grayscale: one byte per pixel into a 32-bit ARGB int, or two big-endian bytes
 * into a 64-bit ARGB long, with the gray value copied into red, green and blue.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;

public class GrayUnpacker extends BytesToArgbAdapter {

    public GrayUnpacker(ArgbPixelProcessor target, ImageHeader depthInfo) {
        super(target, depthInfo);
    }


    @Override
    protected int[] convertToInts(byte[] data) {
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = 0xff000000 | ((int) data[i] & 0xff) << 16 | ((int) data[i] & 0xff) << 8 | (int) data[i] & 0xff;
        return result;
    }

    @Override
    protected long[] convertToLongs(byte[] data) {
        long[] result = new long[data.length / 2];
        for (int i = 0, j = 0; i < data.length; i += 2) {
            long v = (((long) data[i] & 0xff) << 8) | ((long) data[i + 1] & 0xff);
            // Alpha 0xffff marks the pixel as fully opaque at 16 bits per channel.
            result[j++] = (0xffffL << 48) | (v << 32) | (v << 16) | v;
        }
        return result;
    }
}
