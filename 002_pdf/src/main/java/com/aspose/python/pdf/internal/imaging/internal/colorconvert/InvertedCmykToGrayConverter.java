/*
 * Turns inverted CMYK into one 8-bit gray byte per pixel by weighting the RGB from
 * CmykConverter.cmykToRgb.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class InvertedCmykToGrayConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        int[] rgb = new int[3];
        int[] cmyk = new int[4];

        for (int j = 0; j < height; j++) {
            int i = inoffset + sourceLineSize * j;
            int outIdx = outoffset + j * outstride;

            for (int k = 0; k < width; k++) {
                for (int s = 0; s < 4; s++) {
                    cmyk[s] = 0xff - (inpdata[i++] & 0xff);
                }
                CmykConverter.cmykToRgb(cmyk, rgb);
                // The weights sum to 10000, so white (255, 255, 255) gives 2550000.
                int y = 2126 * rgb[0] + 7152 * rgb[1] + 722 * rgb[2];
                // Divides by 10000 rounding half up, e.g. y = 6378 gives 0 + 1 = 1 and y = 2550000
                // gives 255.
                outdata[outIdx++] = (byte) (y / 10000 + ((y % 10000 >= 5000) ? 1 : 0));
            }
        }
    }
}
