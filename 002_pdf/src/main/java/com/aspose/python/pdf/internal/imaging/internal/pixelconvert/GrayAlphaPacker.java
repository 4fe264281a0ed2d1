/*
 * Reduces each ARGB pixel to two bytes, a weighted gray level followed by its alpha, and passes
 * them to the sink.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

public class GrayAlphaPacker extends ArgbToBytesAdapter {
    public GrayAlphaPacker(RawPixelProcessor sink) {
        super(sink);
    }

    @Override
    protected byte[] convertToBytes(int[] srcData) {
        int count = srcData.length;
        byte[] tResult = new byte[count << 1];
        for (int i = 0, j = 0, pixel; i < srcData.length; i++) {
            pixel = srcData[i];
            int a = (pixel >> 24) & 0xff;
            // The weights 0.21, 0.71 and 0.07 favor green; pure green at 255 gives 181.05 before
            // TypeChecks.toByte turns it into a byte.
            tResult[j++] = TypeChecks.toByte(((pixel >> 16) & 0xff) * 0.21 + ((pixel >> 8) & 0xff) * 0.71 + (pixel & 0xff) * 0.07);
            tResult[j++] = (byte) a;
        }
        return tResult;
    }
}
