/*
 * Converts YCCK, four bytes per pixel, to red, green and blue bytes, passing the fourth input byte
 * through unchanged as the fourth output byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class YcckToRgbConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        for (int j = 0; j < height; j++) {
            int i = inoffset + sourceLineSize * j;
            int outIdx = outoffset + j * outstride;
            for (int k = 0; k < width; k++) {
                int y = inpdata[i++] & 0xff;
                int cb = inpdata[i++] & 0xff;
                int cr = inpdata[i++] & 0xff;
                byte ka = inpdata[i++];
                // The offsets equal each coefficient times 128, so y = cb = cr = 128 gives 128 in
                // every channel.
                double red = (y + cr * 1.402) - 179.456;
                double green = y - 0.34414 * cb - 0.71414 * cr + 135.45984;
                double blue = y + 1.772 * cb - 226.816;
                // Inverting turns that example into 127, while y = 255 with neutral chroma gives
                // 0.
                red = 255 - red;
                green = 255 - green;
                blue = 255 - blue;
                // Clamping first keeps the int cast within 0..255, and the cast truncates, e.g.
                // 127.9 becomes 127.
                red = MathUtils.max(0.0, MathUtils.min(255.0, red));
                green = MathUtils.max(0.0, MathUtils.min(255.0, green));
                blue = MathUtils.max(0.0, MathUtils.min(255.0, blue));

                outdata[outIdx++] = (byte) ((int) red & 0xff); // r
                outdata[outIdx++] = (byte) ((int) green & 0xff); // g
                outdata[outIdx++] = (byte) ((int) blue & 0xff); // b
                outdata[outIdx++] = ka; // a
            }
        }
    }
}
