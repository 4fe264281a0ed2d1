/*
 * Expands little-endian 16-bit pixels to three bytes each in blue, green, red order, doing the bit
 * extraction and scaling inline rather than through a codec. The 555 path reads five bits per
 * channel and ignores bit 15, while the 565 path gives green six bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Converts 16-bit RGB data to 24-bit RGB output.
 */
class Rgb16ToRgb24Converter extends Rgb16Converter {

    /* <inheritdoc /> */
    @Override
    protected void convertRgb555(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;

            for (int x = 0; x < width; x++) {
                int index3 = x * 2;
                int val16 = ((source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256);
                // Red is bits 10..14, green bits 5..9 and blue bits 0..4; each 0..31 field is
                // stretched by 255 / 31, so 31 maps to 255.0 and 16 to about 131.6 before the
                // added 0.5.
                byte r = TypeChecks.toByte((255.0 / 31.0) * ((val16 & 0x7C00) >> 10) + 0.5);
                byte g = TypeChecks.toByte((255.0 / 31.0) * ((val16 & 0x03E0) >> 5) + 0.5);
                byte b = TypeChecks.toByte((255.0 / 31.0) * (val16 & 0x001F) + 0.5);
                destination[index2++] = b;
                destination[index2++] = g;
                destination[index2++] = r;
            }
        }
    }

    /* <inheritdoc /> */
    @Override
    protected void convertRgb565(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;

            for (int x = 0; x < width; x++) {
                int index3 = x * 2;
                int val16 = ((source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256);
                // In 565 red takes bits 11..15 and blue bits 0..4, both scaled by 255 / 31, while
                // green takes the six bits 5..10 scaled by 255 / 63; the value 0xF800 gives red
                // 255.5 and green and blue 0.5 before conversion.
                byte r = TypeChecks.toByte((255.0 / 31.0) * ((val16 & 0xF800) >> 11) + 0.5);
                byte g = TypeChecks.toByte((255.0 / 63.0) * ((val16 & 0x07E0) >> 5) + 0.5);
                byte b = TypeChecks.toByte((255.0 / 31.0) * (val16 & 0x001F) + 0.5);
                // Blue is written first, so each pixel becomes three destination bytes in B, G, R
                // order.
                destination[index2++] = b;
                destination[index2++] = g;
                destination[index2++] = r;
            }
        }
    }
}
