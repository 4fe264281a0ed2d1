/*
 * Packs rows of 3-byte RGB pixels into sub-byte palette indices. Each pixel becomes an opaque ARGB
 * int and is looked up in destinationPalette. Its index is ORed into pendingByte at a shift that
 * starts at initialShift, falls by destBitsPerPixel per pixel, and resets to firstShift after each
 * written byte.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.palettes.Palette;

/**
 * Palette converter that packs indexed pixels to sub-byte bit depths.
 *
 */
class PaletteBitPacker extends PaletteBitPackConverterBase {

    /**
     * Cleared after every write, and a write happens at the last pixel of each row, so no bits
     * carry into the next row.
     */
    private byte pendingByte;

    public PaletteBitPacker( int width, int height, int bitsPerPixel,  PixelFormat sourceColorSpace,
            Rectangle2 sourceRegion,  PixelFormat destColorSpace, int destBpp,  Palette palette, int overflowIndex) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp, palette, overflowIndex);
    }

    /**
     * Pack palette indices into bit-packed format (1/2/4 bits per pixel).
     */
    @Override
    protected void convertRowsPacked(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow, int initialShift) {
        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            int shift = initialShift;
            int s = srcPos;
            for (int x = 0; x < colCount; ++x) {
                int pixel = (0xFF << 24) | ((srcData[s++] & 0xFF) << 16) | ((srcData[s++] & 0xFF) << 8) | (srcData[s++] & 0xFF);
                int index = destinationPalette.getColorIndex(pixel);
                // Indices above maxIndex would spill into neighbouring bit fields, so
                // overflowValue stands in for them.
                if (index > maxIndex) {
                    index = overflowValue;
                }
                pendingByte |= (byte) ((index << shift) & 0xFF);
                shift -= destBitsPerPixel;
                // E.g. at 2 bits with shifts starting at 6, pixels go to shifts 6, 4, 2, 0, and
                // then -2 writes the byte; a 3-pixel row is written after its third pixel with the
                // low two bits zero.
                if (shift < 0 || x + 1 == colCount) {
                    shift = firstShift;
                    destData[destPos++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }
}
