/*
 * Reduces each ARGB pixel to one weighted gray byte, dropping alpha, and passes the bytes to the
 * sink.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

public class GrayPacker extends ArgbToBytesAdapter {
    public GrayPacker(RawPixelProcessor sink) {
        super(sink);
    }

    @Override
    protected byte[] convertToBytes(int[] srcData) {
        byte[] tResult = new byte[srcData.length];
        for (int i = 0, pixel; i < srcData.length; i++) {
            pixel = srcData[i];
            // It uses the same weights as GrayAlphaPacker; pure red at 255 gives 53.55 before it
            // is turned into a byte.
            tResult[i] = TypeChecks.toByte(((pixel >> 16) & 0xff) * 0.21 + ((pixel >> 8) & 0xff) * 0.71 + (pixel & 0xff) * 0.07);
        }
        return tResult;
    }
}
