/*
 * Builds the PackedLookupBase table that expands packed palette indices into four-byte pixels in
 * R, G, B, A order, keeping the palette's alpha.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

class Rgba32Lookup extends PackedLookupBase
{
    public Rgba32Lookup(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
    {
        super(width, height, sourceLineSize, sourceFormat, context.copy(), destFormat, destBitsPerPixel, sourcePalette);
    }

    @Override
    protected byte[][] buildTable(int[] colors)
    {
        byte[][] result = new byte[256][];
        int groupSize = this.bytesPerGroup * this.valuesPerByte;
        for (int i = 0; i < 256; i++)
        {
            // Each entry holds four bytes for every pixel in the source byte, so the table has 256
            // entries whatever the source depth.
            result[i] = new byte[groupSize];
            int index = 0;
            for (int pixel = 0; pixel < this.valuesPerByte; pixel++)
            {
                // The palette color's top byte is taken as alpha, followed by red, green and blue
                // in the lower bytes. With 4-bit indices, byte 0x5F reads entries 5 and 15.
                int p = colors[(i >> (8 - ((pixel + 1) * this.sourceBitsPerPixel))) & this.indexMask];
                int a = (byte) ((p >> 24) & 0xFF);
                int r = (byte) ((p >> 16) & 0xFF);
                int g = (byte) ((p >> 8) & 0xFF);
                int b = (byte) (p & 0xFF);
                result[i][index++] = (byte) r;
                result[i][index++] = (byte) g;
                result[i][index++] = (byte) b;
                result[i][index++] = (byte) a;
            }
        }
        return result;
    }
}
