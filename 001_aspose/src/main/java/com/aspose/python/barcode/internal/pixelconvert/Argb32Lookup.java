/*
 * Builds the palette lookup table that PackedLookupBase uses to expand packed indexed pixels into
 * four-byte pixels in B, G, R, A order. Each of the 256 possible source bytes maps to the bytes of
 * every pixel packed in it, so a whole source byte is converted by one array copy.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Argb32Lookup extends PackedLookupBase
{
    public Argb32Lookup(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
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
            // Four bytes per pixel are written below, so the entry fits only when bytesPerGroup is
            // 4.
            table[i] = new byte[groupSize];
            int index = 0;
            for (int pixel = 0; pixel < this.valuesPerByte; pixel++)
            {
                // Pixel 0 sits in the most significant bits. With 4-bit sources, byte 0xA3 gives
                // index 0xA for pixel 0 (shift 4) and 3 for pixel 1 (shift 0).
                int p = colors[(i >> (8 - ((pixel + 1) * this.sourceBitsPerPixel))) & this.indexMask];
                int a = (byte) ((p >> 24) & 0xFF);
                int r = (byte) ((p >> 16) & 0xFF);
                int g = (byte) ((p >> 8) & 0xFF);
                int b = (byte) (p & 0xFF);
                table[i][index++] = (byte) b;
                table[i][index++] = (byte) g;
                table[i][index++] = (byte) r;
                table[i][index++] = (byte) a;
            }
        }
        return table;
    }
}
