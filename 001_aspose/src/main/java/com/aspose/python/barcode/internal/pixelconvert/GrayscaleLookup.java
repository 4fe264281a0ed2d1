/*
 * Builds the PackedLookupBase table that expands packed palette indices into gray pixels. Each
 * palette color is reduced to one luminance byte, which is written three times per pixel.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

class GrayscaleLookup extends PackedLookupBase
{
    public GrayscaleLookup(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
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
            table[i] = new byte[groupSize];
            int index = 0;
            for (int pixel = 0; pixel < this.valuesPerByte; pixel++)
            {
                int p = colors[(i >> (8 - ((pixel + 1) * this.sourceBitsPerPixel))) & this.indexMask];
                // The byte casts sign-extend, so each channel is masked with 0xFF again before it
                // is weighted.
                int r = (byte) ((p >> 16) & 0xFF);
                int g = (byte) ((p >> 8) & 0xFF);
                int b = (byte) (p & 0xFF);
                // Luminance is 0.2126 R + 0.7152 G + 0.0722 B, truncated by the cast; pure red 255
                // gives 54.213, stored as 54.
                byte value = (byte) ((0.2126 * (r & 0xFF)) + (0.7152 * (g & 0xFF)) + (0.0722 * (b & 0xFF)));
                table[i][index++] = value;
                table[i][index++] = value;
                table[i][index++] = value;
            }
        }
        return table;
    }
}
