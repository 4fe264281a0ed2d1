/*
 * Turns three-byte source pixels into nearest-palette indices and packs several indices into each
 * output byte, most significant bits first.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class PackedPaletteConverter extends PaletteConverterBase {
    /**
     * This field holds the output byte being filled. It persists between pixels and between calls,
     * and it is zeroed each time it is flushed.
     */
    private byte bitBuffer;

    @Override
    protected void convertRowPalette(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize, int shift) {
        for (int line = 0; line < height; line++) {
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            int bitShift = shift;
            for (int column = 0; column < width; column++) {
                // Adding 256 before masking still yields the unsigned byte. The first byte fills
                // bits 16-23, and alpha is forced to 0xFF.
                int color = 0xFF000000 | (256 + src[srcIndex++] & 0xFF) << 16 |
                        (256 + src[srcIndex++] & 0xFF) << 8 |
                        (256 + src[srcIndex++] & 0xFF);

                int closest = palette.getNearestColorIndex(color);
                // An index too wide for the destination bit depth falls back to converterMode.
                if (closest > this.mask)
                    closest = this.converterMode;

                int cIndex = closest << bitShift;
                bitBuffer = (byte) (((256 + bitBuffer) & 0xFF) | (cIndex & 0xFF));

                bitShift -= destinationBitsPerPixel;
                // With 4 bpp and startShift 4, the first pixel is written at shift 4 and the
                // second at 0, then the shift drops to -4 and the byte is flushed. The last column
                // of a row flushes a partly filled byte.
                if (bitShift < 0 || column + 1 == width) {
                    bitShift = startShift;
                    dest[destIndex++] = bitBuffer;
                    bitBuffer = 0;
                }
            }
        }
    }
}
