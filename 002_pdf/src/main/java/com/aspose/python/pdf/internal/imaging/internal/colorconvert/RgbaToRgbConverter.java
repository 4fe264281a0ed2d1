/*
 * Drops the fourth byte of each 4-byte pixel and keeps the other three in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbaToRgbConverter extends ColorConverter {

    private static final int BYTES_PER_PIXEL = 4;

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            int srcLine = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // Each pixel is read at a fixed 4-byte stride from the row start, whatever
                // sourceBitsPerPixel says.
                int srcIndex = i * BYTES_PER_PIXEL + srcLine;
                // NOTE: Pixel format is R G B A
                byte rByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte bByte = src[srcIndex];

                /* Alpha channel is ignored */

                dest[destIndex++] = rByte;
                dest[destIndex++] = gByte;
                dest[destIndex++] = bByte;
            }
        }
    }
}
