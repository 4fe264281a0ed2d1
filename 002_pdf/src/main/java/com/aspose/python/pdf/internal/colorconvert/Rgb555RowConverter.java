/*
 * Builds the per-byte lookup that IndexedRowConverter uses to expand packed palette indices into
 * 16-bit 5-5-5 pixels. Each 8-bit channel of the palette color is scaled down to 5 bits.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555RowConverter extends IndexedRowConverter {
    private static final int BITS_PER_CHANNEL_MASK = 31;

    public Rgb555RowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int srcRowSize, Palette sourcePalette) {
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
                int bColor = sourcePalette[colorKey] & 0xFF;
                int gColor = sourcePalette[colorKey] >> 8 & 0xFF;
                int rColor = sourcePalette[colorKey] >> 16 & 0xFF;
                // Divides by 255/31 and rounds half up: 255 becomes 31, and 128 becomes 16 (15.56
                // + 0.5).
                int bColor2 = (int)(bColor / 8.225806451612904D + 0.5D);
                int gColor2 = (int)(gColor / 8.225806451612904D + 0.5D);
                int rColor2 = (int)(rColor / 8.225806451612904D + 0.5D);
                // Blue occupies bits 0–4, green bits 5–9 and red bits 10–14; bit 15 stays 0.
                int rgb555Color = bColor2 & 0x1F | (gColor2 & 0x1F) << 5 | (rColor2 & 0x1F) << 10;
                // Each pixel is written as two bytes, low byte first, so componentCount must be 2.
                lookupTable[i][j++] = (byte)(rgb555Color & 0xFF);
                lookupTable[i][j++] = (byte)((rgb555Color & 0xFF00) >> 8);
            }
        }
        return lookupTable;
    }
}
