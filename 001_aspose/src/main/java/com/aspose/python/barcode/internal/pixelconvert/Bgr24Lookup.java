/*
 * Supplies PackedLookupBase with a table that turns each possible source byte of packed palette
 * indices into three-byte pixels in B, G, R order; the palette's alpha byte is dropped.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgr24Lookup extends PackedLookupBase
{
    public Bgr24Lookup(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
    {
        super(width, height, sourceLineSize, sourceFormat, context.copy(), destFormat, destBitsPerPixel, sourcePalette);
    }

    @Override
    protected byte[][] buildTable(int[] colors)
    {
        byte[][] table = new byte[256][];
        int groupSize = this.bytesPerGroup * this.valuesPerByte;
        for (int i = 0; i < 256; i++)
        {
            // Each entry holds valuesPerByte pixels of three bytes, and the loop below writes
            // exactly three bytes per pixel.
            table[i] = new byte[groupSize];
            int index = 0;
            for (int pixel = 0; pixel < this.valuesPerByte; pixel++)
            {
                // Indices are read from the top bits down. Pixel 0 of the 2-bit source byte 0xE4
                // is index 3 (shift 6), and pixel 3 is index 0 (shift 0).
                int p = colors[(i >> (8 - ((pixel + 1) * this.sourceBitsPerPixel))) & this.indexMask];
                byte r = (byte) ((p >> 16) & 0xFF);
                byte g = (byte) ((p >> 8) & 0xFF);
                byte b = (byte) (p & 0xFF);
                table[i][index++] = b;
                table[i][index++] = g;
                table[i][index++] = r;
            }
        }
        return table;
    }
}
