/*
 * Copies the first three bytes of each 4-byte pixel in order and skips the fourth.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbaToRgbCopyConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            // Unlike RgbaToRgbConverter, this converter walks src with one running index and skips
            // the fourth byte by hand.
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // NOTE: Pixel format is R G B A
                byte rByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte bByte = src[srcIndex++];

                // Alpha channel is ignored
                srcIndex += 1;

                dest[destIndex++] = rByte;
                dest[destIndex++] = gByte;
                dest[destIndex++] = bByte;
            }
        }
    }

}
