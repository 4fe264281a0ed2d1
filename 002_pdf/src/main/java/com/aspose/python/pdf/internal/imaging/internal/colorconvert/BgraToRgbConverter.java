package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class BgraToRgbConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            /* Get memory location where start writing bytes */
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                /* Pixel format is B G R A */
                byte bByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte rByte = src[srcIndex++];
                // Alpha channel is ignored
                srcIndex += 1;

                // Output is 3 bytes per pixel with the first and third bytes swapped. The source
                // advances 4, so lineSize must cover width * 3.
                dest[destIndex++] = rByte;
                dest[destIndex++] = gByte;
                dest[destIndex++] = bByte;
            }
        }
    }
}
