/*
 * Builds the per-byte lookup that IndexedRowConverter uses to expand packed palette indices into
 * 24-bit pixels stored blue, green, red. This reverses the palette entry's red-green-blue bit
 * layout, and the entry's top byte is dropped.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrRowConverter extends IndexedRowConverter {
    public BgrRowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int srcRowSize, Palette sourcePalette) {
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
                // Source pixels in a byte are decoded from the high bits down; with 4 bits per
                // pixel, byte 0x3A yields index 3 for k = 0 and index 10 for k = 1.
                int colorKey = i >> 8 - (k + 1) * this.srcBitsPerPixel & this.slotMask;
                byte rByte = (byte)(sourcePalette[colorKey] >> 16 & 0xFF);
                byte gByte = (byte)(sourcePalette[colorKey] >> 8 & 0xFF);
                byte bByte = (byte)(sourcePalette[colorKey] & 0xFF);
                // Three bytes are written per pixel, so componentCount (destBitsPerPixel / 8) must
                // be 3 for each row array to be filled exactly.
                lookupTable[i][j++] = bByte;
                lookupTable[i][j++] = gByte;
                lookupTable[i][j++] = rByte;
            }
        }
        return lookupTable;
    }
}
