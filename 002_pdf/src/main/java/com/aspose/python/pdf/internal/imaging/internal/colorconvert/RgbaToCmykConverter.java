/*
 * Converts 4-byte R G B X pixels into four C M Y K bytes, where 0 means no ink and 255 means full
 * ink. The fourth source byte is skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.abs;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.max;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.min;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toByte;

public class RgbaToCmykConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // NOTE: Pixel format is R G B X
                byte rByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte bByte = src[srcIndex++];
                srcIndex += 1; // Ignore alpha channel

                // Each channel is inverted into the range 0 to 1, so that a source byte of 255
                // gives 0.
                double rD = 1 - (rByte & 0xFF) / 255D;
                double gD = 1 - (gByte & 0xFF) / 255D;
                double bD = 1 - (bByte & 0xFF) / 255D;

                double k = min(min(min(1, rD), gD), bD);

                double c;
                double m;
                double y2;

                // k is within 0.001 of 1 only when all three source bytes are 0. This guard keeps
                // 1 - k out of the divisors and writes C, M and Y as 0.
                if (abs(k - 1) < 0.001) {
                    c = m = y2 = 0;
                } else {
                    // For the source pixel 255, 0, 0: rD = 0, gD = bD = 1 and k = 0, so c = 0 and
                    // m = y2 = 1, and the output is 0, 255, 255, 0.
                    c = (rD - k) / (1 - k);
                    m = (gD - k) / (1 - k);
                    y2 = (bD - k) / (1 - k);
                }

                // Each value is clamped to the range 0 to 255 before toByte narrows it.
                dest[destIndex++] = toByte(max(0, min(255, 255 * c)));
                dest[destIndex++] = toByte(max(0, min(255, 255 * m)));
                dest[destIndex++] = toByte(max(0, min(255, 255 * y2)));
                dest[destIndex++] = toByte(max(0, min(255, 255 * k)));
            }
        }
    }
}
