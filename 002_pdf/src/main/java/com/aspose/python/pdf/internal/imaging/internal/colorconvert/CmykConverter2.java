/*
 * Turns each 3-byte source pixel into four bytes: the three inverted channels, rescaled after
 * their shared black part is taken out, followed by that black value, for height rows placed by
 * the inherited sourceLineSize and by destinationPixelSpan.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Converts three-channel 24-bit data to CMYK output.
 */
public class CmykConverter2 extends ColorConverter {
    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = index1;

            for (int x = 0; x < width; x++) {
                // Each channel is inverted into 0..1, so source byte 255 gives 0 and source byte 0
                // gives 1.
                double c = 1 - (source[index3++] & 255) / 255d;
                double m = 1 - (source[index3++] & 255) / 255d;
                double ye = 1 - (source[index3++] & 255) / 255d;

                // k is the smallest inverted channel; for source bytes 255, 128, 0 the inverted
                // values are 0, about 0.498 and 1, so k is 0 and the outputs scale to 0, about 127
                // and 255.
                double k = MathUtils.min(MathUtils.min(MathUtils.min(1.0, c), m), ye);
                double outB;
                double outG;
                double outR;

                // Only an all-zero source pixel brings k within 0.001 of 1; this branch avoids
                // dividing by a 1 - k near zero and yields 0, 0, 0, followed by 255 for k.
                if (MathUtils.abs(k - 1.0) < 0.001) {
                    outR = 0d;
                    outG = 0d;
                    outB = 0d;
                } else {
                    outR = (c - k) / (1.0 - k);
                    outG = (m - k) / (1.0 - k);
                    outB = (ye - k) / (1.0 - k);
                }

                // Four bytes are written per pixel, so each destination row needs 4 * width bytes
                // starting at its destinationPixelSpan offset.
                destination[index2++] = TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255d, 255.0 * outR)));
                destination[index2++] = TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255d, 255.0 * outG)));
                destination[index2++] = TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255d, 255.0 * outB)));
                destination[index2++] = TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255d, 255.0 * k)));
            }
        }
    }
}
