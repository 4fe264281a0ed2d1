/*
 * Reverses each 3-byte source pixel and appends 255, producing four bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 *     Converts from BGR24 to ARGB32.
 */
class RgbSwapToArgbConverter extends ColorConverter {
    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = index1;

            for (int x = 0; x < width; x++) {
                // Source bytes 10, 20, 30 come out as 30, 20, 10, 255; destination rows take 4 *
                // width bytes and start destinationPixelSpan apart.
                byte blue = source[index3++];
                byte green = source[index3++];
                byte red = source[index3++];

                destination[index2++] = red;
                destination[index2++] = green;
                destination[index2++] = blue;
                destination[index2++] = (byte) (0xff);
            }
        }
    }
}
