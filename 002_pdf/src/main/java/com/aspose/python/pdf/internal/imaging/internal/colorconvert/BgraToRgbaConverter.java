/*
 * Reorders 4-byte B G R A pixels into R G B A, keeping alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class BgraToRgbaConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        // Each row starts at byte x plus line times sourceLineSize in src, and at offset plus line
        // times lineSize in dest.
        for (int line = 0; line < height; line++) {
            /* Get memory location where start writing bytes */
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                /* Pixel format is B G R A */
                byte bByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte rByte = src[srcIndex++];
                // Alpha channel
                byte aByte = src[srcIndex++];

                // Only the red and blue positions swap, so four bytes in give four bytes out.
                dest[destIndex++] = rByte;
                dest[destIndex++] = gByte;
                dest[destIndex++] = bByte;
                dest[destIndex++] = aByte;
            }
        }
    }

}
