/*
 * Computes a weighted sum of the three bytes of each source pixel and stores it as one 4-byte
 * little-endian float per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

/**
 *     Converts RGB data to gray float scale.
 */
public class LuminanceFloatConverter extends ColorConverter {
    /**
     * The three weights add up to 1.0, so results stay in 0..255 rather than 0..1; white 255, 255,
     * 255 gives about 255.0.
     */
    private static final float RED_LUMINANCE_COEFFICIENT = 0.2126f;
    private static final float GREEN_LUMINANCE_COEFFICIENT = 0.7152f;
    private static final float BLUE_LUMINANCE_COEFFICIENT = 0.0722f;

    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = index1;

            for (int x = 0; x < width; x++) {
                // The first source byte takes the red weight and the third the blue weight; the &
                // 0xff reads each byte as 0..255.
                float lum = RED_LUMINANCE_COEFFICIENT * (source[index3++] & 0xff);
                lum += GREEN_LUMINANCE_COEFFICIENT * (source[index3++] & 0xff);
                lum += BLUE_LUMINANCE_COEFFICIENT * (source[index3++] & 0xff);
                ByteOrders.LITTLE_ENDIAN.writeFloat(lum, destination, index2);
                // Each output pixel takes exactly four bytes; destinationPixelSpan only sets where
                // each row begins.
                index2 += 4;
            }
        }
    }
}
