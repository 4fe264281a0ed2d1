/*
 * Turns inverted CMYK into four-byte blue, green, red, alpha pixels through
 * CmykConverter.cmykToRgb.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class InvertedCmykToBgraConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        int i = inoffset;
        int inpLine;
        int outIdx;
        // A fifth source channel is treated as alpha; with four channels each pixel reads four
        // bytes and gets alpha 0xff.
        boolean hasAlpha = sourceFormat.getChannelsCount() == 5;
        int[] rgb = new int[3];
        int[] cmyk = new int[4];

        for (int j = 0; j < height; j++) {
            // i never changes, so each row start is computed from sourceLineSize and j.
            inpLine = i + sourceLineSize * j;
            outIdx = outoffset + j * outstride;

            for (int k = 0; k < width; k++) {
                // read all cmyk
                for (int s = 0; s < 4; s++) {
                    cmyk[s] = 0xff - (inpdata[inpLine++] & 0xff);
                }
                CmykConverter.cmykToRgb(cmyk, rgb);
                outdata[outIdx++] = (byte) rgb[2]; // b
                outdata[outIdx++] = (byte) rgb[1]; // g
                outdata[outIdx++] = (byte) rgb[0]; // r
                // a
                outdata[outIdx++] = hasAlpha ? inpdata[inpLine++] : (byte) 0xff;
            }
        }
    }
}
