/*
 * Turns inverted CMYK into 16-bit pixels: the RGB from CmykConverter.cmykToRgb is packed by
 * Rgb16Codec.packRgb555 and stored as two bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class InvertedCmykToGray16Converter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        int[] rgb = new int[3];
        int[] cmyk = new int[4];
        int ilineIdx;

        for (int j = 0; j < height; j++) {
            int outIdx = outoffset + j * outstride;
            // Input rows are sourceLineSize bytes apart, with four bytes read per pixel.
            ilineIdx = inoffset + sourceLineSize * j;

            for (int k = 0; k < width; k++) {
                for (int s = 0; s < 4; s++) {
                    cmyk[s] = 0xff - (inpdata[ilineIdx++] & 0xff);
                }
                CmykConverter.cmykToRgb(cmyk, rgb);
                final int value = Rgb16Codec.packRgb555(rgb[0], rgb[1], rgb[2]);
                // Low byte first, then the high byte, so 0x1234 is stored as 0x34, 0x12.
                outdata[outIdx++] = (byte) (value & 0xff);
                outdata[outIdx++] = (byte) ((value & 0xff00) >> 8);
            }
        }
    }
}
