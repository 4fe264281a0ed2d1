/*
 * Flattens ARGB ints into three bytes per pixel (red, green, blue), drops alpha, and passes the
 * bytes to the sink.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

public class Rgb24Packer extends ArgbToBytesAdapter {
    public Rgb24Packer(RawPixelProcessor sink) {
        super(sink);
    }

    @Override
    protected byte[] convertToBytes(int[] srcData) {
        // The output is three times the pixel count; for example, 0x80FF1020 becomes FF, 10, 20.
        byte[] tData = new byte[srcData.length * 3];
        int pixelIndex;
        for(int i = 0, j = 0; i < srcData.length; i++) {
            pixelIndex = srcData[i];
            tData[j++] = (byte) ((pixelIndex >> 16) & 0xff);
            tData[j++] = (byte) ((pixelIndex >> 8) & 0xff);
            tData[j++] = (byte) (pixelIndex & 0xff);
        }
        return tData;
    }
}
