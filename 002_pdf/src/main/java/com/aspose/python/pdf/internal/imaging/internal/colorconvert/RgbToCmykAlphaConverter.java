/*
 * Converts three-byte colour pixels into four CMYK-style bytes that are stored inverted, so 255
 * means no ink. Any bytes past the first 24 bits of each pixel are skipped. Pure black and pure
 * white are handled before the general formula.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.max;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.min;

class RgbToCmykAlphaConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // NOTE: pixel format is B G R
                byte rByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte bByte = src[srcIndex++];
                // For 32 bits per pixel this skips one extra byte; for 24 bits it skips none.
                srcIndex += (sourceBitsPerPixel - 24) / 8;
                // Check if RGB are 0 (black)
                if (((rByte) & 0xFF) == 0 && ((gByte) & 0xFF) == 0 && ((bByte) & 0xFF) == 0) {
                    dest[destIndex++] = 0;
                    dest[destIndex++] = 0;
                    dest[destIndex++] = 0;
                    dest[destIndex++] = 0;
                    continue;
                }

                // Check if RGB are 1 (white)
                if (((rByte) & 0xFF) == 255 && ((gByte) & 0xFF) == 255 && ((bByte) & 0xFF) == 255) {
                    dest[destIndex++] = (byte) 0xFF;
                    dest[destIndex++] = (byte) 0xFF;
                    dest[destIndex++] = (byte) 0xFF;
                    dest[destIndex++] = (byte) 0xFF;
                    continue;
                }

                double rD = 1 - (rByte & 0xFF) / 255D;
                double gD = 1 - (gByte & 0xFF) / 255D;
                double bD = 1 - (bByte & 0xFF) / 255D;

                double k = min(min(min(1, rD), gD), bD);
                // Here cyan is taken from the third source byte and yellow from the first,
                // matching the B G R note.
                double c = (bD - k) / (1 - k);
                double m = (gD - k) / (1 - k);
                double y2 = (rD - k) / (1 - k);

                // The output is inverted and multiplied by 1 - k. For source bytes 255, 0, 0: rD =
                // 0, gD = bD = 1, k = 0, c = m = 1 and y2 = 0, so the output is 0, 0, 255, 255.
                byte c2 = (byte) max(0, min(255, 255 * (1 - c) * (1 - k)));
                byte m2 = (byte) max(0, min(255, 255 * (1 - m) * (1 - k)));
                byte y3 = (byte) max(0, min(255, 255 * (1 - y2) * (1 - k)));
                byte k2 = (byte) max(0, min(255, 255 * (1 - k)));

                dest[destIndex++] = c2;
                dest[destIndex++] = m2;
                dest[destIndex++] = y3;
                dest[destIndex++] = k2;
            }
        }
    }

}
