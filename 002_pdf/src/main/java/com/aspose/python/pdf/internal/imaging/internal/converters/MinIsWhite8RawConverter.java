/*
 * Inverts 8-bit samples of a region, one row at a time, as the raster writer hands each row over;
 * every byte of a pixel is flipped on its own, so wider pixels are handled as several 8-bit
 * samples.
 */
package com.aspose.python.pdf.internal.imaging.internal.converters;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.RegionRasterWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Inverts each 8-bit sample in place (255 minus the value): white-is-zero data becomes
 * black-is-zero.
 */
public class MinIsWhite8RawConverter extends RegionRasterWriter
{
    private final int bytesPerPixel;

    public MinIsWhite8RawConverter(int bitsPerPixel, int width, int height, Rectangle2 clipRegion)
    {
        super(bitsPerPixel, width, height, clipRegion.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        // The byte index one past the row: with 24 bits per pixel and 10 pixels starting at byte
        // 30, bytes 30 to 59 are flipped.
        int end = pixel + pixels * this.bytesPerPixel;
        for (int i = pixel; i < end; i++)
        {
            data.setByte(i, (byte) (255 - (data.getByte(i) & 0xFF)));
        }

        position[0] += pixels;
    }
}
