/*
 * Packs 4-byte B G R X source pixels into 16-bit 5-5-5 values, two output bytes per pixel with the
 * low byte first. Rows start at byte x plus line times sourceLineSize in src, and the fourth
 * source byte is never read.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.round;

class BgrToRgb555Converter extends ColorConverter {

    private static final int FIVE_BIT_MASK = 0x1F;
    private static final int BYTES_PER_PIXEL = 4;

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            int srcLine = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // The source stride is a fixed 4 bytes, whatever sourceBitsPerPixel says.
                int srcIndex = i * BYTES_PER_PIXEL + srcLine;
                // NOTE: format is B G R
                byte bByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte rByte = src[srcIndex];

                // Dividing by the constant maps 255 to 31, and 128 to about 15.56, which rounds to
                // 16. Red goes in bits 0-4, green in bits 5-9 and blue in bits 10-14, so bit 15
                // stays 0.
                int val = (round((0xFF & (rByte & 0xFF)) / 8.225806451612904) & FIVE_BIT_MASK)
                        | ((round((0xFF & (gByte & 0xFF)) / 8.225806451612904) & FIVE_BIT_MASK) << 5)
                        | ((round((0xFF & (bByte & 0xFF)) / 8.225806451612904) & FIVE_BIT_MASK) << 10);

                dest[destIndex++] = (byte) (val & 0xFF);
                dest[destIndex++] = (byte) ((val & 0xFF00) >> 8);
            }
        }
    }

}
