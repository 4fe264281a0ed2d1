/*
 * Decodes red, green, blue pixels that carry no alpha: three bytes become an opaque 32-bit ARGB
 * int, and six bytes (two big-endian bytes per channel) become an opaque 64-bit ARGB long.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;

public class Rgb24Unpacker extends BytesToArgbAdapter {

    public Rgb24Unpacker(ArgbPixelProcessor target, ImageHeader depthInfo) {
        super(target, depthInfo);
    }


    @Override
    protected int[] convertToInts(byte[] data) {
        // The data length must be a multiple of 3, because a partial pixel at the end makes the
        // loop read past the end of the array.
        int[] result = new int[data.length / 3];
        for (int i = 0, k = 0; i < data.length; i += 3)
            result[k++] = 0xff000000 | ((int) data[i] & 0xff) << 16 | ((int) data[i + 1] & 0xff) << 8 | (int) data[i + 2] & 0xff;
        return result;
    }

    @Override
    protected long[] convertToLongs(byte[] data) {
        long[] result = new long[data.length / 6];
        for (int i = 0, j = 0; i < data.length; i += 6) {
            long r = ((long) data[i] & 0xff) << 8 | ((long) data[i + 1] & 0xff);
            long g = ((long) data[i + 2] & 0xff) << 8 | ((long) data[i + 3] & 0xff);
            long b = ((long) data[i + 4] & 0xff) << 8 | ((long) data[i + 5] & 0xff);
            // Alpha 0xffff sits above the three 16-bit channels and makes every pixel opaque.
            result[j++] = (0xffffL << 48) | (r << 32) | (g << 16) | b;
        }
        return result;
    }
}
