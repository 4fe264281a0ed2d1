package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.abs;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.max;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.min;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toByte;

public class GrayToCmykConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {

        for (int line = 0; line < height; line++) {
            int srcLine = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;

            for (int column = 0; column < width; column++) {
                byte gray = src[column + srcLine];
                // All three channels equal gray, so k is 1 - gray/255 and c, m, y come out 0. For
                // example, gray 128 gives bytes 0, 0, 0 and a K of about 127.
                double rD = 1 - (gray & 0xFF) / 255D;
                double gD = 1 - (gray & 0xFF) / 255D;
                double bD = 1 - (gray & 0xFF) / 255D;

                double k = min(min(min(1, gD), bD), rD);

                double c;
                double y2;
                double m;

                // Keeps 1 - k from being used as a divisor when gray is at or near 0.
                if (abs(k - 1) < 0.001) {
                    c = y2 = m = 0;
                } else {
                    c = (gD - k) / (1 - k);
                    m = (bD - k) / (1 - k);
                    y2 = (rD - k) / (1 - k);
                }

                // Four bytes per pixel in C, M, Y, K order, each clamped to 0..255 before toByte.
                dest[destIndex++] = toByte(max(0, min(255, 255 * c)));
                dest[destIndex++] = toByte(max(0, min(255, 255 * m)));
                dest[destIndex++] = toByte(max(0, min(255, 255 * y2)));
                dest[destIndex++] = toByte(max(0, min(255, 255 * k)));
            }
        }
    }
}
