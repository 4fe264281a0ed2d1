/*
 * Builds the per-byte lookup that IndexedRowConverter uses to expand packed palette indices into
 * 32-bit pixels. Each pixel is stored as blue, green, red, then the palette entry's top byte.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Xrgb32RowConverter extends IndexedRowConverter {
    public Xrgb32RowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int srcRowSize, Palette sourcePalette) {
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
                // The high-order pixel comes first: with 4 bits per pixel, byte 0xF0 yields index
                // 15 and then index 0.
                int colorKey = i >> 8 - (k + 1) * this.srcBitsPerPixel & this.slotMask;
                // The cast keeps bits 31–24 of the entry, so the fourth output byte copies
                // whatever the palette holds there.
                byte aByte = (byte)(sourcePalette[colorKey] >> 24);
                byte rByte = (byte)(sourcePalette[colorKey] >> 16 & 0xFF);
                byte gByte = (byte)(sourcePalette[colorKey] >> 8 & 0xFF);
                byte bByte = (byte)(sourcePalette[colorKey] & 0xFF);
                // Four bytes are written per pixel, so componentCount must be 4 for the row array
                // to be filled exactly.
                lookupTable[i][j++] = bByte;
                lookupTable[i][j++] = gByte;
                lookupTable[i][j++] = rByte;
                lookupTable[i][j++] = aByte;
            }
        }
        return lookupTable;
    }
}
