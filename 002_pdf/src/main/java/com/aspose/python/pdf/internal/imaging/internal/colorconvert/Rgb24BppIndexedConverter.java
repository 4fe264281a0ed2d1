/*
 * Converts YCbCr pixels to RGB through the shared lookup tables and writes them as three bytes per
 * pixel in blue, green, red order.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts YCbCr samples (JPEG, full range) to 24-bit pixels in B, G, R order.
 */
class Rgb24BppIndexedConverter extends PaletteRowConverter {
    @Override
    protected void convertLine(byte[] source, int offset, int startIndex, int width, int height, byte[] destination,
                               int destinationOffset, int destinationLineSize) {
        int limit = this.rangeLimit.getOffset();
        byte[] table = this.rangeLimit.getTable();
        for (int row = 0; row < height; row++) {
            int src = offset + this.sourceLineSize * row;
            int dst = destinationOffset + destinationLineSize * row;
            for (int x = 0; x < width; x++) {
                int luma = source[src++] & 255;
                int cb = source[src++] & 255;
                int cr = source[src++] & 255;
                // The clamping table covers sums from -256 up to 767, and every luma plus chroma
                // term these tables produce falls well inside that range.
                byte red = table[limit + luma + this.crToRed[cr]];
                byte green = table[limit + luma + ((this.cbToGreen[cb] + this.crToGreen[cr]) >> 16)];
                byte blue = table[limit + luma + this.cbToBlue[cb]];
                // Blue is written first, giving B, G, R byte order, unlike Rgb48PixelConverter,
                // which writes R, G, B.
                destination[dst++] = blue;
                destination[dst++] = green;
                destination[dst++] = red;
            }
        }
    }
}
