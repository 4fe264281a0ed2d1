/*
 * Builds the 256-entry table that IndexedRowConverter uses to expand packed palette indices into
 * 32-bit pixels. It writes four bytes per pixel in red, green, blue, alpha order, taken from the
 * palette's ARGB integer.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

class Argb32RowConverter extends IndexedRowConverter {
    public Argb32RowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int srcRowSize, Palette sourcePalette) {
        super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rect.Clone(), destColorSpace, srcRowSize, sourcePalette);
    }

    @Override
    protected byte[][] buildLookup(int[] sourcePalette) {
        byte[][] lookupTable = new byte[256][];
        int LookUpTableLength = this.componentCount * this.pixelsPerRow;
        for (int i = 0; i < 256; i++) {
            lookupTable[i] = new byte[LookUpTableLength];
            int j = 0;
            for (int k = 0; k < this.pixelsPerRow; k++) {
                // Shift binds before the mask, so pixel k is read from the most significant end:
                // at 2 bits per pixel, k = 0 takes bits 7–6 and k = 3 takes bits 1–0.
                int colorKey = i >> 8 - (k + 1) * this.srcBitsPerPixel & this.slotMask;
                byte aByte = (byte)(sourcePalette[colorKey] >> 24);
                byte rByte = (byte)(sourcePalette[colorKey] >> 16 & 0xFF);
                byte gByte = (byte)(sourcePalette[colorKey] >> 8 & 0xFF);
                byte bByte = (byte)(sourcePalette[colorKey] & 0xFF);
                // Four bytes are written per pixel, so componentCount (destBitsPerPixel / 8) must
                // be 4 for each row array to be filled exactly.
                lookupTable[i][j++] = rByte;
                lookupTable[i][j++] = gByte;
                lookupTable[i][j++] = bByte;
                lookupTable[i][j++] = aByte;
            }
        }
        return lookupTable;
    }
}
