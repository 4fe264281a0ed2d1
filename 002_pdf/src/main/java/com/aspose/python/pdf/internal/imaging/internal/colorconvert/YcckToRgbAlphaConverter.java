/*
 * Converts YCCK, four bytes per pixel, into three bytes per pixel in blue, green, red order: Y, Cb
 * and Cr go through fixed coefficients and are inverted and clamped to 0..255, then each channel
 * is scaled by K/255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class YcckToRgbAlphaConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        int sourceStride = sourceLineSize;
        int jrMaxVal = 255;
        int jrMinVal = 0;

        // start looping
        int inIdx = inoffset;
        int outIdx = outoffset;
        double r;
        double g;
        double b;

        for (int j = 0; j < height; j++) {
            int iLine = inIdx;
            int oLine = outIdx;

            for (int k = 0; k < width; k++) {
                byte iuY = inpdata[iLine++];
                byte iuCb = inpdata[iLine++];
                byte iuCr = inpdata[iLine++];
                byte iuK = inpdata[iLine++];
                double y = (iuY & 0xff);
                double cb = (iuCb & 0xff);
                double cr = (iuCr & 0xff);
                int k2 = (iuK & 0xff);
                // YCCK TO RGB, inverted
                r = (jrMaxVal & 0xff) - ((y + 1.402 * cr) - 179.456);
                g = (jrMaxVal & 0xff) - ((y - 0.34414 * cb - 0.71414 * cr) + 135.45984);
                b = (jrMaxVal & 0xff) - ((y + 1.772 * cb) - 226.816);
                // K of 255 leaves the channels unchanged and K of 0 makes them 0.
                double m = k2 / 255d;
                // Clamps to 0..255, since jrMinVal & 0xff is 0 and jrMaxVal & 0xff is 255.
                r = (r < (jrMinVal & 0xff)) ? (jrMinVal & 0xff) : ((r > (jrMaxVal & 0xff)) ? (jrMaxVal & 0xff) : r);
                g = (g < (jrMinVal & 0xff)) ? (jrMinVal & 0xff) : ((g > (jrMaxVal & 0xff)) ? (jrMaxVal & 0xff) : g);
                b = (b < (jrMinVal & 0xff)) ? (jrMinVal & 0xff) : ((b > (jrMaxVal & 0xff)) ? (jrMaxVal & 0xff) : b);

                // 0.5 is added before conversion, e.g. b = 127 with K = 128 gives 127 × 0.502 +
                // 0.5 ≈ 64.25.
                outdata[oLine++] = TypeChecks.toByte(b * m + .5);
                outdata[oLine++] = TypeChecks.toByte(g * m + .5);
                outdata[oLine++] = TypeChecks.toByte(r * m + .5);
            }
            // Rows advance by sourceLineSize and outstride from the previous row start.
            inIdx += sourceStride;
            outIdx += outstride;
        }
    }
}
