package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts YCbCr samples to 8-bit grayscale with an opaque 8-bit alpha: the luma sample, then 255.
 */
class GrayscaleAlphaIndexedConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] source, int offset, int startIndex, int width, int height, byte[] destination,
                               int destinationOffset, int destinationLineSize) {
        for (int row = 0; row < height; row++) {
            int src = offset + this.sourceLineSize * row;
            int dst = destinationOffset + destinationLineSize * row;
            for (int x = 0; x < width; x++) {
                destination[dst++] = source[src];
                destination[dst++] = (byte) 255;
                src += 3;
            }
        }
    }
}
