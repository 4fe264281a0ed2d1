/*
 * Turns inverted CMYK into four-byte red, green, blue, alpha pixels through
 * CmykConverter.cmykToRgb.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

public class InvertedCmykToRgbaConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        // Five source channels means the fifth byte is alpha; otherwise alpha is written as 0xff
        // and each pixel consumes four bytes.
        boolean hasAlpha = sourceFormat.getChannelsCount() == 5;
        int[] rgb = new int[3];
        int[] cmyk = new int[4];

        int inpLine;
        int outIdx;
        for (int j = 0; j < height; j++) {
            inpLine = inoffset + sourceLineSize * j;
            outIdx = outoffset + j * outstride;

            for (int k = 0; k < width; k++) {
                // read all cmyk from input
                for (int i = 0; i < 4; i++) {
                    cmyk[i] = 0xff - (inpdata[inpLine++] & 0xff);
                }
                CmykConverter.cmykToRgb(cmyk, rgb);
                outdata[outIdx++] = (byte) rgb[0]; // r
                outdata[outIdx++] = (byte) rgb[1]; // g
                outdata[outIdx++] = (byte) rgb[2]; // b
                // a
                outdata[outIdx++] = hasAlpha ? inpdata[inpLine++] : (byte) 0xff;
            }
        }
    }
}
