/*
 * Builds the per-byte lookup that IndexedRowConverter uses to expand packed palette indices into
 * 24-bit gray pixels. Each palette color becomes one luma value, which is written to all three
 * output bytes.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

class GrayscaleRowConverter extends IndexedRowConverter {
    public GrayscaleRowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int srcRowSize, Palette sourcePalette) {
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
                int colorKey = i >> 8 - (k + 1) * this.srcBitsPerPixel & this.slotMask;
                byte rByte = (byte)(sourcePalette[colorKey] >> 16 & 0xFF);
                byte gByte = (byte)(sourcePalette[colorKey] >> 8 & 0xFF);
                byte bByte = (byte)(sourcePalette[colorKey] & 0xFF);
                // Applies the Rec. 709 luma weights to the unsigned channels and truncates the
                // sum, so pure red (255, 0, 0) gives 54.213 and stores 54.
                byte grayByte = (byte)(0.2126D * (rByte & 0xFF) + 0.7152D * (gByte & 0xFF) + 0.0722D * (bByte & 0xFF));
                // Three equal bytes are written per pixel, so componentCount must be 3 for the row
                // array to be filled exactly.
                lookupTable[i][j++] = grayByte;
                lookupTable[i][j++] = grayByte;
                lookupTable[i][j++] = grayByte;
            }
        }
        return lookupTable;
    }
}
