/*
 * Maps 16-bit 5-5-5 pixels to palette indexes and packs several indexes into each destination
 * byte, starting at the high bits. convertRowsPacked expands each pixel to an opaque ARGB int and
 * looks it up in the inherited palette, replacing indexes above maxIndex with overflowValue. It
 * ORs the index in at the current shift and writes the byte when the shift passes below zero or
 * the row ends.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.Palette;

public class Rgb555ToIndexed extends PaletteBitPackConverterBase {
    /**
     * Gathers indexes between flushes. It is reset to 0 after each flush, and each row ends with a
     * flush, so a new row starts empty.
     */
    private byte packedByte;

    public Rgb555ToIndexed(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y, Palette destinationPalette2, int maxIndex) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y, destinationPalette2, maxIndex);
    }

    @Override
    protected void convertRowsPacked(byte[] src, int srcOff, int srcStride, int width, int numberOfRows, byte[] dst, int dstOff, int dstStride, int startShift) {
        for (int lineIndex = 0; lineIndex < numberOfRows; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int shift = startShift;
            for (int x = 0; x < width; x++) {
                // The pixel offset is rowByteLength times x past the row start, so the inherited
                // rowByteLength sets the per-pixel step. Two bytes are read at each offset as a
                // little-endian word.
                int sourceOffset = (this.rowByteLength * x) + sourceIndex;
                int pixel = (src[sourceOffset] & 255) | ((src[sourceOffset + 1] & 255) << 8);
                // Shifts bind tighter than |, so each expanded channel gets its own byte: red in
                // bits 16..23, green in 8..15 and blue in 0..7, with alpha 0xFF. Example: 0x7FFF
                // expands to 0xFFFFFFFF.
                int index = this.palette.getColorIndex(-16777216
                        | ((int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d)) << 16
                        | ((int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d)) << 8
                        | ((int) (8.225806451612904d * (pixel & 31) + 0.5d)));
                // Indexes past maxIndex are replaced by overflowValue before packing.
                if (index > this.maxIndex) {
                    index = this.overflowValue;
                }
                // The shifted index is cast to a byte, so bits shifted beyond 8 are dropped.
                // Example: with destBpp 4 and a start shift of 4, two pixels fill one byte, high
                // nibble first.
                this.packedByte = (byte) (this.packedByte | ((byte) (index << shift)));
                shift -= this.destBpp;
                // The row's last pixel forces a flush even when the byte is only partly filled,
                // leaving its unused low bits 0.
                if (shift < 0 || x + 1 == width) {
                    shift = this.firstShift;
                    dst[dstIndex] = this.packedByte;
                    dstIndex++;
                    this.packedByte = (byte) 0;
                }
            }
        }
    }
}
