package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Converts 24-bit RGB data into 16-bit RGB555 output.
 */
class Rgb24ToRgb555Converter extends ColorConverter {
    /**
     * Each RGB555 channel is 5 bits, so its largest value is 31.
     */
    private static final int MAX_5BIT = (1 << 5) - 1;
    private static final int BYTES_PER_PIXEL = 3;


    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        // All three channels are 5 bits, so they share the same 255/31 scale.
        double normalizeRed = (255.0 / MAX_5BIT);
        double normalizeGreen = (255.0 / MAX_5BIT);
        double normalizeBlue = (255.0 / MAX_5BIT);

        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;

            for (int x = 0; x < width; x++) {
                int addend = x * BYTES_PER_PIXEL;
                // Source bytes are read in R, G, B order.
                int opIndex = index1 + addend; // r
                byte red = source[opIndex];
                opIndex++; // g
                byte green = source[opIndex];
                opIndex++; // b
                byte blue = source[opIndex];

                // Scales 0..255 down to the 5-bit range. For example, 128 / 8.226 is about 15.56,
                // which gives 16. The mask keeps only the low 5 bits.
                int r = MAX_5BIT & TypeChecks.roundToInt((red & 0xff) / normalizeRed);
                int g = MAX_5BIT & TypeChecks.roundToInt((green & 0xff) / normalizeGreen);
                int b = MAX_5BIT & TypeChecks.roundToInt((blue & 0xff) / normalizeBlue);

                // Red goes in bits 10-14, green in 5-9 and blue in 0-4, and bit 15 is left 0.
                int rgb16 = (r << 10) | (g << 5) | b;

                // Store the 16-bit value in little-endian order.
                destination[index2++] = (byte) (rgb16 & 0xff);
                destination[index2++] = (byte) ((rgb16 & 0xff00) >> 8);
            }
        }
    }
}
