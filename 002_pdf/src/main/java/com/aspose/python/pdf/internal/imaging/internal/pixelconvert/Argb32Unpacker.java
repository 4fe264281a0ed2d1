/*
 * Turns four-byte red, green, blue, alpha pixels back into ARGB ints, or eight-byte pixels with 16
 * bits per channel into 64-bit ARGB longs, for the base adapter to forward.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;

public class Argb32Unpacker extends BytesToArgbAdapter {

    public Argb32Unpacker(ArgbPixelProcessor target, ImageHeader depthInfo) {
        super(target, depthInfo);
    }

    @Override
    protected int[] convertToInts(byte[] srcData) {
        // The data length must be a multiple of 4, because a partial pixel at the end makes the
        // loop read past the end of the array.
        int[] tData = new int[srcData.length / 4];
        for(int i = 0, j = 0; i < srcData.length;) {
            tData[j] = (srcData[i + 3] & 0xff) << 24 | (srcData[i] & 0xff) << 16 | (srcData[i + 1] & 0xff) << 8 | srcData[i + 2] & 0xff;
            j++;
            i += 4; // next pixel
        }
        return tData;
    }

    @Override
    protected long[] convertToLongs(byte[] data) {
        long[] result = new long[data.length / 8];
        for (int i = 0, j = 0; i < data.length; i += 8) {
            // Each channel is two big-endian bytes. The fourth pair is alpha and goes into the top
            // 16 bits, ahead of red, green and blue.
            long v1 = ((long) data[i] & 0xffL) << 8 | ((long) data[i + 1] & 0xffL);
            long v2 = ((long) data[i + 2] & 0xffL) << 8 | ((long) data[i + 3] & 0xffL);
            long v3 = ((long) data[i + 4] & 0xffL) << 8 | ((long) data[i + 5] & 0xffL);
            long v4 = ((long) data[i + 6] & 0xffL) << 8 | ((long) data[i + 7] & 0xffL);
            result[j++] = (v4 << 48) | (v1 << 32) | (v2 << 16) | v3;
        }
        return result;
    }
}
