/*
 * Converts each YCbCr pixel to RGB with the shared PaletteRowConverter tables, rounds each channel
 * to five bits and packs the three into two bytes, low byte first.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts YCbCr samples (JPEG, full range) to 16-bit RGB555 pixels, little-endian: red in bits
 * 10-14, green in 5-9, blue in 0-4, bit 15 clear.
 */
class Rgb16Bpp555IndexedConverter extends PaletteRowConverter {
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
                // Reading the table at its offset plus the sum clamps the result to 0-255: for
                // example Y 200 with Cr 255 gives 200 + 178 = 378, which reads back as 255.
                byte red = table[limit + luma + this.crToRed[cr]];
                // The two green terms stay fixed-point until they are added, so a single shift by
                // 16 rounds the combined chroma term.
                byte green = table[limit + luma + ((this.cbToGreen[cb] + this.crToGreen[cr]) >> 16)];
                byte blue = table[limit + luma + this.cbToBlue[cb]];
                int rgb16 = (to5Bits(red) << 10) | (to5Bits(green) << 5) | to5Bits(blue);
                destination[dst++] = (byte) rgb16;
                destination[dst++] = (byte) (rgb16 >> 8);
            }
        }
    }

    /**
     * 0..255 to 0..31, rounded: 128 gives 16.
     */
    private static int to5Bits(byte value) {
        return ((value & 255) * 31 + 127) / 255;
    }
}
