/*
 * Unpacks raw 8-bit channel bytes into packed ints and encodes packed Lab colors as three RGB
 * bytes per color. unpack ORs each byte into the channel selected by channelIndex, building L, a
 * and b in bits 16-23, 8-15 and 0-7. encode reads those bytes back, converts Lab to XYZ and then
 * to RGB through ColorConverter, and ignores bits 24-31.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorToRawChannelConverter;

public class LabConverter implements ColorToRawChannelConverter, CipherEngine {

    private static int alphaShift = 24;
    private static int redShift = 16;
    private static int greenShift = 8;
    private static int blueShift = 0;

    /**
     * Index 0..3 selects bit offsets 16, 8, 0 and 24 respectively.
     */
    public static int[] channelShifts = new int[]{redShift, greenShift, blueShift, alphaShift};

    @Override
    public final void unpack(int channelIndex, int[] dstData, int dstOffset, int three, byte[] rawChannelData, int srcOffset, int pad) {

        // channelIndex is not range-checked here, so it must be 0..3 or the array lookup throws.
        int shift = channelShifts[channelIndex];

        for (int i = 0; i < three; i++) {
            byte clr = rawChannelData[srcOffset++];
            dstData[dstOffset] |= (clr & 0xFF) << shift;
            dstOffset++;
        }
    }

    // Converts packed Lab colors to RGB bytes via XYZ.
    @Override
    public final byte[] encode(int[] colors, int colorIndex, int colorsCount) {
        // Three output bytes per color, in red, green, blue order.
        byte[] cmyk = new byte[colorsCount * 3];
        int index = 0;

        for (int i = 0; i < colorsCount; i++) {

            int color = colors[colorIndex++];
            int L = (color >> redShift) & 0xFF;
            int a = (color >> greenShift) & 0xFF;
            int b = (color >> blueShift) & 0xFF;
            // L byte 255 scales to 100.0; a and b bytes are shifted so 128 means 0, 0 means -128.
            double L1 = L / 255.0 * 100;
            double a1 = a - 128;
            double b1 = b - 128;
            // Single-element arrays serve as output slots filled by the ColorConverter calls.
            double[] x = {0.0}, y = {0.0}, z = {0.0};
            
            ColorConverter.labToXyz(L1, a1, b1, x, y, z);

            byte[] r = {0}, g = {0}, b1_ = {0};
            
            ColorConverter.xyzToRgb(x[0], y[0], z[0], r, g, b1_);

            cmyk[index++] = r[0];
            cmyk[index++] = g[0];
            cmyk[index++] = b1_[0];
            
        }

        return cmyk;
    }
}
