/*
 * Flattens packed ARGB ints into four bytes per pixel, in red, green, blue, alpha order, and hands
 * them to the sink through the base adapter.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

public class Argb32Packer extends ArgbToBytesAdapter {
    public Argb32Packer(RawPixelProcessor sink) {
        super(sink);
    }


    @Override
    protected byte[] convertToBytes(int[] srcData) {
        // The output is four times the pixel count; for example, 0x80FF1020 becomes the bytes FF,
        // 10, 20, 80.
        byte[] tData = new byte[srcData.length * 4];
        int i = 0;
        for (int pixel : srcData) {
            tData[i + 3] = (byte) ((pixel >> 24) & 0xff);/*alpha*/
            tData[i] = (byte) ((pixel >> 16) & 0xff);/*red*/
            tData[i + 1] = (byte) ((pixel >> 8) & 0xff);/*green*/
            tData[i + 2] = (byte) ((pixel) & 0xff);/*blue*/
            i += 4; /*next pixel*/
        }
        return tData;
    }
}
