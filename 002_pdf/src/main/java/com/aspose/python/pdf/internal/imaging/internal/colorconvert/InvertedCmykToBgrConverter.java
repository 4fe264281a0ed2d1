/*
 * Turns inverted CMYK, four bytes per pixel, into three-byte pixels through
 * CmykConverter.cmykToRgb, storing blue, green and red in that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class InvertedCmykToBgrConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        int i = inoffset;
        int[] rgb = new int[3];
        int[] cmyk = new int[4];

        for (int j = 0; j < height; j++) {
            int outIdx = outoffset + j * outstride;
            int ilineIdx = i;
            for (int k = 0; k < width; k++) {
                // read all four bytes from input
                for (int s = 0; s < 4; s++) {
                    // Each byte is flipped before conversion, so a stored 0 reaches cmykToRgb as
                    // 255.
                    cmyk[s] = 0xff - (inpdata[ilineIdx++] & 0xff);
                }
                CmykConverter.cmykToRgb(cmyk, rgb);
                outdata[outIdx++] = (byte) rgb[2]; // b
                outdata[outIdx++] = (byte) rgb[1]; // g
                outdata[outIdx++] = (byte) rgb[0]; // r
            }
            // The next row starts sourceLineSize bytes later, skipping any padding after the last
            // pixel.
            i += sourceLineSize;
        }
    }
}
