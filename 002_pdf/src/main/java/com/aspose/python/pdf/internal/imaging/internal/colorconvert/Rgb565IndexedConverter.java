/*
 * Maps 16-bit 555 or 565 pixels to palette indices and packs several indices into each destination
 * byte. onInitialized has to run before conversion because it records which source layout to
 * decode; convertRowPalette then sends each call to the matching row method. Each row method
 * rebuilds an opaque 32-bit color from the bit fields, asks the inherited palette for an index,
 * puts converterMode in place of indices above mask, and shifts the index into pendingByte until
 * the byte is full or the row ends. The packing relies on the inherited startShift,
 * destinationBitsPerPixel, bytesPerRow and sourceLineSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Provides 16-bit paletted conversion for RGB555 and RGB565 source data.
 */
class Rgb565IndexedConverter extends PaletteConverterBase {
    /**
     * Collects the indices of the byte being filled; it is written out and reset to 0 at each
     * flush, so it is 0 again at the end of every non-empty row.
     */
    private byte pendingByte;
    private boolean isRgb565Source = false;

    @Override
    protected void onInitialized() {
        super.onInitialized();
        // Any source format other than 565 is decoded with the 555 layout.
        this.isRgb565Source = PixelFormat.op_Equality(this.sourceFormat, PixelFormat.getRgb16Bpp565());
    }

    @Override
    protected void convertRowPalette(byte[] source, int offset, int y, int colorsCount, int maskOfCurrBpp,
                                     byte[] destination, int destinationOffset, int destinationPixelSpan, int initialShift) {
        if (this.isRgb565Source) {
            convertRgb565Row(source, offset, y, colorsCount, maskOfCurrBpp, destination, destinationOffset, destinationPixelSpan, initialShift);
            return;
        }
        convertRgb555Row(source, offset, y, colorsCount, maskOfCurrBpp, destination, destinationOffset, destinationPixelSpan, initialShift);
    }

    private void convertRgb555Row(byte[] source, int offset, int y, int colorsCount, int maskOfCurrBpp,
                                  byte[] destination, int destinationOffset, int destinationPixelSpan, int initialShift) {
        // The outer loop runs maskOfCurrBpp rows and the inner loop colorsCount pixels per row;
        // source pixel x is read at x * bytesPerRow within its row.
        for (int y1 = 0; y1 < maskOfCurrBpp; y1++) {
            int index1 = offset + this.sourceLineSize * y1;
            int index2 = y1 * destinationPixelSpan + destinationOffset;
            // Only the first byte of each row uses initialShift; every later byte starts at
            // startShift.
            int rawCoincidence = initialShift;
            for (int x = 0; x < colorsCount; x++) {
                int index3 = x * this.bytesPerRow;
                int pixel = (source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256;
                // The three 5-bit fields are scaled to 0..255 and placed as red, green and blue
                // under alpha 0xFF, so pixel 0x7C00 becomes 0xFFFF0000.
                int index = 0xFF000000 | TypeChecks.roundToInt((0xff / 31.0) * ((pixel & 0x7C00) >>> 10)) * 65536
                        | TypeChecks.roundToInt((0xff / 31.0) * ((pixel & 0x03E0) >>> 5)) * 256
                        | TypeChecks.roundToInt((0xff / 31.0) * (pixel & 0x001F));
                int colorIndex = this.palette.getNearestColorIndex(index);
                // An index larger than mask is not packed; converterMode is packed in its place.
                if (colorIndex > this.mask) {
                    colorIndex = this.converterMode;
                }
                // With 4 bits per pixel and a start shift of 4, the first index lands in the high
                // nibble, the shift drops to 0 for the second, then to -4, which flushes the byte.
                this.pendingByte = (byte) ((this.pendingByte & 0xff) | (byte) (colorIndex << rawCoincidence) & 0xff);
                rawCoincidence -= this.destinationBitsPerPixel;
                // The last pixel of a row flushes even a partly filled byte, leaving its unused
                // low bits 0, so no bits carry over into the next row.
                if ((rawCoincidence < 0) || (x + 1 == colorsCount)) {
                    rawCoincidence = this.startShift;
                    destination[index2++] = this.pendingByte;
                    this.pendingByte = 0;
                }
            }
        }
    }

    private void convertRgb565Row(byte[] source, int offset, int y, int colorsCount, int maskOfCurrBpp,
                                  byte[] destination, int destinationOffset, int destinationPixelSpan, int initialShift) {
        for (int y1 = 0; y1 < maskOfCurrBpp; y1++) {
            int index1 = offset + this.sourceLineSize * y1;
            int index2 = y1 * destinationPixelSpan + destinationOffset;
            int rawCoincidence = initialShift;
            for (int x = 0; x < colorsCount; x++) {
                int index3 = x * this.bytesPerRow;
                int pixel = (source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256;
                // Same as the 555 path except that red is bits 11..15, green the six bits 5..10
                // scaled by 255 / 63, and blue bits 0..4; pixel 0x07E0 becomes 0xFF00FF00.
                int index = 0xFF000000 | TypeChecks.roundToInt((0xff / 31.0) * ((pixel & 0xF800) >>> 11)) * 65536
                        | TypeChecks.roundToInt((0xff / 63.0) * ((pixel & 0x07E0) >>> 5)) * 256
                        | TypeChecks.roundToInt((0xff / 31.0) * (pixel & 0x001F));
                int colorIndex = this.palette.getNearestColorIndex(index);
                if (colorIndex > this.mask) {
                    colorIndex = this.converterMode;
                }
                this.pendingByte = (byte) ((this.pendingByte & 0xff) | (byte) (colorIndex << rawCoincidence) & 0xff);
                rawCoincidence -= this.destinationBitsPerPixel;
                if ((rawCoincidence < 0) || (x + 1 == colorsCount)) {
                    rawCoincidence = this.startShift;
                    destination[index2++] = this.pendingByte;
                    this.pendingByte = 0;
                }
            }
        }
    }
}
