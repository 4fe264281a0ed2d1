/*
 * Builds the per-byte lookup that IndexedRowConverter uses to expand packed palette indices into
 * 24-bit pixels in red, green, blue order. The channels come from bits 23–16, 15–8 and 7–0 of each
 * palette entry, and the top byte is ignored.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

class RgbRowConverter extends IndexedRowConverter {
    public RgbRowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int srcRowSize, Palette sourcePalette) {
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
                // Pixel k of the byte comes from shift 8 - (k + 1) * srcBitsPerPixel: at 1 bit per
                // pixel, k = 0 is bit 7 and k = 7 is bit 0.
                int colorKey = i >> 8 - (k + 1) * this.srcBitsPerPixel & this.slotMask;
                byte rByte = (byte)(sourcePalette[colorKey] >> 16 & 0xFF);
                byte gByte = (byte)(sourcePalette[colorKey] >> 8 & 0xFF);
                byte bByte = (byte)(sourcePalette[colorKey] & 0xFF);
                lookupTable[i][j++] = rByte;
                lookupTable[i][j++] = gByte;
                lookupTable[i][j++] = bByte;
            }
        }
        return lookupTable;
    }
}
