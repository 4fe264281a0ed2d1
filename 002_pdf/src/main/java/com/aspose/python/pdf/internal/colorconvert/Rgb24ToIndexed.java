/*
 * Maps 3-byte pixels to palette indexes and packs several indexes into each destination byte,
 * starting at the high bits. For each pixel, convertRowsPacked builds an opaque ARGB value and
 * asks the inherited palette for its index, replacing indexes above maxIndex with overflowValue.
 * It ORs the index into packedByte at the current shift and writes the byte out when the shift
 * runs below zero or the row ends.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.Palette;

public class Rgb24ToIndexed extends PaletteBitPackConverterBase {
    /**
     * Holds the indexes gathered since the last flush. It is zeroed after each flush, and each row
     * ends with a flush, so no bits carry into the next row.
     */
    private byte packedByte;

    public Rgb24ToIndexed(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y, Palette destinationPalette2, int maxIndex) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y, destinationPalette2, maxIndex);
    }

    @Override
    protected void convertRowsPacked(byte[] src, int srcOff, int srcStride, int width, int numberOfRows, byte[] dst, int dstOff, int dstStride, int startShift) {
        for (int lineIndex = 0; lineIndex < numberOfRows; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstPos = (dstStride * lineIndex) + dstOff;
            int shift = startShift;
            int sp = sourceIndex;
            for (int xCount = 0; xCount < width; xCount++) {
                // The first byte fills bits 16..23 (the red slot), the second bits 8..15 and the
                // third bits 0..7, and alpha is forced to 0xFF.
                int argb = -16777216 | ((src[sp++] & 255) << 16) | ((src[sp++] & 255) << 8) | (src[sp++] & 255);
                int index = this.palette.getColorIndex(argb);
                // Indexes above maxIndex would not fit the packed field, so overflowValue is
                // stored in their place.
                if (index > this.maxIndex) {
                    index = this.overflowValue;
                }
                // Example: with destBpp 4 and a start shift of 4, the first pixel fills the high
                // nibble and shift drops to 0. The second pixel fills the low nibble, shift goes
                // to -4, and the byte is flushed.
                this.packedByte = (byte) (this.packedByte | ((byte) (index << shift)));
                shift -= this.destBpp;
                // Flushing on a row's last pixel writes a partly filled byte whose unused low bits
                // are 0, so each row starts on a fresh byte.
                if (shift < 0 || xCount + 1 == width) {
                    shift = this.firstShift;
                    dst[dstPos] = this.packedByte;
                    dstPos++;
                    this.packedByte = (byte) 0;
                }
            }
        }
    }
}
