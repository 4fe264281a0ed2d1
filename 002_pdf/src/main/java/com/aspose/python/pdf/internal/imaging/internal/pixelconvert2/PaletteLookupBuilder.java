/*
 * Builds a table that turns each packed input byte into grayscale bytes. Every sample in the byte
 * is looked up in indexedColors and reduced to one luminance value, which is written three times.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

class PaletteLookupBuilder extends PaletteLookupConverter 
{
	public PaletteLookupBuilder(int left, int top, int width, PixelFormat bitsPerPixel, Rectangle2 area, PixelFormat colorModel, int infoSize, Palette destPalette)
	{
        super(left, top, width, bitsPerPixel, area.copy(), colorModel, infoSize, destPalette);
    }
	    
    @Override
    protected byte[][] buildLookupTable(int[] indexedColors)
    {

        byte[][] lookup = new byte[256][];

        int grayLength = bytesPerPixel*pixelsPerByte;

        for (int i = 0; i < 256; ++i)
        {
        	lookup[i] = new byte[grayLength];
            int destIndex = 0;

            for (int b = 0; b < pixelsPerByte; ++b)
            {
                // Samples are read from the high bits down: with 1-bit samples, b=0 reads bit 7
                // and b=1 reads bit 6.
                int color = indexedColors[(i >> (8 - ((1 + b) * targetComponentCount))) & maxSampleValue];

                // The weights sum to 1, so the value stays within 0..255. A color with only bits
                // 16-23 set to 255 gives 54 after truncation.
                byte grayValue = (byte)(int)((0.2126 * ((byte)((color >> 16) & 0xFF) & 0xFF)) + (0.7152 * ((byte)((color >> 8) & 0xFF) & 0xFF))
                                                                                    + (0.0722 * ((byte)(color & 0xFF) & 0xFF)));

                lookup[i][destIndex++] = grayValue;
                lookup[i][destIndex++] = grayValue;
                lookup[i][destIndex++] = grayValue;
            }
        }

        return lookup;
    }
}
