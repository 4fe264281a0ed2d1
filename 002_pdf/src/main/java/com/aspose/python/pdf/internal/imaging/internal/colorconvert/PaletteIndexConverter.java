/*
 * Maps each source pixel to its nearest palette index and packs the indices into output bytes at
 * descending bit positions.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class PaletteIndexConverter extends PaletteConverterBase {
    /**
     * This field holds the partly filled output byte. It carries over between pixels and calls
     * until it is flushed and cleared.
     */
    private byte bitBuffer;

    @Override
    protected void convertRowPalette(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize, int shift) {
        for (int line = 0; line < height; line++) {
            int srcLine = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            int bitShift = shift;

            for (int column = 0; column < width; column++) {
                // Every pixel is read at column times bytesPerRow, and four bytes are read, so the
                // source needs at least 32 bits per pixel.
                int index = column * bytesPerRow + srcLine;
                byte r = src[index++];
                byte g = src[index++];
                byte b = src[index++];
                byte a = src[index];
                // NOTE: pixel format is ABGR
                int color = (a & 0xff) << 24 | (b & 0xff) << 16 | (g & 0xff) << 8 | (r & 0xff);
                int closest = palette.getNearestColorIndex(color);
                // Indices above mask do not fit in destinationBitsPerPixel, so converterMode is
                // used instead.
                if (closest > this.mask) closest = this.converterMode;

                // Pack the palette index into the current output byte
                bitBuffer = (byte) (bitBuffer & 0xff | (byte) (closest << bitShift) & 0xff);

                bitShift -= destinationBitsPerPixel;
                // The byte is written once its lowest slot is filled or the row ends. After the
                // write, the shift returns to startShift for the next byte.
                if (bitShift < 0 || column + 1 == width) {
                    bitShift = startShift;
                    dest[destIndex++] = bitBuffer;
                    bitBuffer = 0;
                }
            }
        }
    }
}
