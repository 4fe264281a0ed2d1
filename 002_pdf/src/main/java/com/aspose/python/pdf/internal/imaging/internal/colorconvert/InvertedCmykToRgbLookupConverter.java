/*
 * Turns inverted CMYK into three-byte pixels by passing the RGB from CmykConverter.cmykToRgb
 * through sums of entries in the inherited lookupTable.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

public class InvertedCmykToRgbLookupConverter extends LookupRowConverter {

    @Override
    protected void convertLine(byte[] inpdata, int i, int count, int width, int height, byte[] outdata, int o, int outstride) {
        int[] rgb = new int[3];
        int[] cmyk = new int[4];
        int bitsPerPixel = sourceFormat.getChannelsCount();
        int inpLine;
        int outIdx;

        for (int y = 0; y < height; y++) {
            inpLine = i + sourceLineSize * y;
            outIdx = (y * outstride) + o;

            for (int x = 0; x < width; x++) {
                // Pixels are bitsPerPixel bytes apart, so only the first four channels are read
                // and any further channel is skipped; e.g. with five channels pixel 2 starts 10
                // bytes into the row.
                int mIdx = x * bitsPerPixel + inpLine;
                // cyan
                cmyk[0] = 0xff - (inpdata[mIdx++] & 0xff);
                // magenta
                cmyk[1] = 0xff - (inpdata[mIdx++] & 0xff);
                // yellow
                cmyk[2] = 0xff - (inpdata[mIdx++] & 0xff);
                // black
                cmyk[3] = 0xff - (inpdata[mIdx] & 0xff);

                CmykConverter.cmykToRgb(cmyk, rgb);

                // each output byte is a sum of three table entries scaled down by 16 bits
                outdata[outIdx++] = (byte) (lookupTable[rgb[0]] + lookupTable[rgb[1] + 256] + lookupTable[rgb[2] + 512] >> 16);
                outdata[outIdx++] = (byte) (lookupTable[rgb[0] + 768] + lookupTable[rgb[1] + 1024] + lookupTable[rgb[2] + 1280] >> 16);
                outdata[outIdx++] = (byte) (lookupTable[rgb[0] + 1280] + lookupTable[rgb[1] + 1536] + lookupTable[rgb[2] + 1792] >> 16);
            }
        }

    }
}
