/*
 * Unpacks 4-bit pixels, two per byte with the high nibble first, into the locked region.
 * unpackSamples writes the raw indices 0 to 15 to band 0 of the raster. unpackToImage maps them
 * through the 16-entry palette and writes ARGB ints.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

@Deprecated
public class Palette4BitConverter extends PixelConverterBase
{
    public Palette4BitConverter(final Bitmap bitmap, final LockRegion region, final ImageData2 lockedBitmap)
    {
        super(bitmap, region, lockedBitmap);
    }

    @Override protected void unpackSamples()
    {
        int[] pixels = unpackNibbles(false);
        getRaster().setSamples(offsetX, offsetY, width, height, 0, pixels);
    }

    @Override protected void unpackToImage()
    {
        int[] pixels = unpackNibbles(true);
        getImage().setRGB(offsetX, offsetY, width, height, pixels, 0, width);
    }

    private int[] unpackNibbles(final boolean paletted)
    {
        byte[] bytes = getBytes();
        int b = 4, index = 0, pixel;
        int[] subset = new int[width * height];
        for (int x = 0; x < subset.length ; x++)
        {
            // The mask keeps the nibble in 0..15 even when the byte is negative.
            pixel = bytes[index] >> b & 0x0F;
            subset[x] = paletted ? paletteColor(pixel) : pixel;
            // Each row starts on a fresh high nibble. With width 3, pixels 0 and 1 come from byte
            // 0 and pixel 2 from the high nibble of byte 1; the next row then starts at 1 +
            // rowPadding + 1.
            if ((x + 1) % width == 0)
            {
                b = 4;
                index += rowPadding + 1;
                continue;
            }
            if (b == 0)
            {
                index++;
                b = 4;
            }
            else if (b == 4) b = 0;
        }
        return subset;
    }
    private int paletteColor(final int nibble)
    {
        return PaletteData.palette16[nibble];
    }
}
