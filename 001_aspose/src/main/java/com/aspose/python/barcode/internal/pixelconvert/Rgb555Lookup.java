/*
 * Builds the PackedLookupBase table that turns packed palette indices into 16-bit pixels with 5
 * bits each for red, green and blue, stored low byte first.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Rgb555Lookup extends PackedLookupBase
{
    private static final int bitMask = 31;

    public Rgb555Lookup(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
    {
        super(width, height, sourceLineSize, sourceFormat, context.copy(), destFormat, destBitsPerPixel, sourcePalette);
    }

    @Override
    protected byte[][] buildTable(int[] colors)
    {
        byte[][] table = new byte[256][];
        // Two bytes are written per pixel, which matches the entry size when bytesPerGroup is 2.
        int groupSize = this.bytesPerGroup * this.valuesPerByte;
        for (int i = 0; i < 256; i++)
        {
            table[i] = new byte[groupSize];
            int index = 0;
            for (int pixel = 0; pixel < this.valuesPerByte; pixel++)
            {
                int p = colors[(i >> (8 - ((pixel + 1) * this.sourceBitsPerPixel))) & this.indexMask];
                int r = (byte) ((p >> 16) & 0xFF);
                int g = (byte) ((p >> 8) & 0xFF);
                int b = (byte) (p & 0xFF);
                // Scale 8-bit channels down to 5 bits (255 / 31)
                b = (int) (((b & 0xFF) / 8.225806451612904) + 0.5);
                // Rounding to nearest maps 255 to 31 and maps 128 to 16 (128 / 8.2258 = 15.56,
                // plus 0.5).
                g = (int) (((g & 0xFF) / 8.225806451612904) + 0.5);
                r = (int) (((r & 0xFF) / 8.225806451612904) + 0.5);
                // Blue fills bits 0-4, green bits 5-9 and red bits 10-14, and bit 15 stays 0.
                // White packs to 0x7FFF, stored as 0xFF then 0x7F.
                int rgb = b & 31 | (g & 31) << 5 | (r & 31) << 10;
                table[i][index++] = (byte) (rgb & 0xFF);
                table[i][index++] = (byte) ((rgb & 0xFF00) >> 8);
            }
        }
        return table;
    }
}
