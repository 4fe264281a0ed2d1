/*
 * Builds the PackedLookupBase table that expands packed palette indices into three-byte pixels in
 * R, G, B order, dropping the palette's alpha byte.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

class Rgb24Lookup extends PackedLookupBase
{
    public Rgb24Lookup(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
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
            // Every entry has room for all valuesPerByte pixels of a source byte; the first and
            // last bytes of a span copy only part of it.
            table[i] = new byte[groupSize];
            int index = 0;
            for (int pixel = 0; pixel < this.valuesPerByte; pixel++)
            {
                // Pixels are taken from the high bits down. With 1-bit indices, byte 0x80 gives
                // index 1 for pixel 0 and index 0 for the other seven.
                int p = colors[(i >> (8 - ((pixel + 1) * this.sourceBitsPerPixel))) & this.indexMask];
                byte r = (byte) ((p >> 16) & 0xFF);
                byte g = (byte) ((p >> 8) & 0xFF);
                byte b = (byte) (p & 0xFF);
                table[i][index++] = r;
                table[i][index++] = g;
                table[i][index++] = b;
            }
        }
        return table;
    }
}
