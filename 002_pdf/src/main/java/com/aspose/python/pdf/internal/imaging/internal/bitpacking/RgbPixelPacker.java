/*
 * Packs the locked region into three bytes per pixel in blue, green, red order and skips
 * rowPadding bytes after each row. packBits splits ARGB ints and drops alpha. packRaster copies
 * three data buffer elements per pixel in buffer order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class RgbPixelPacker extends PixelPackerBase
{
    public RgbPixelPacker(final Bitmap bitmap, final LockRegion region)
    {
        super(bitmap, region);
    }

    @Override protected void packBits(final int[] pixels, final byte[] bytes)
    {
        int index = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // pixels must hold the region's rows back to back, width entries per row.
                final int p = pixels[ y * width + x];
                final byte r = (byte)(p >> 16 & 0xFF);
                final byte g = (byte)(p >> 8 & 0xFF);
                final byte b = (byte)(p & 0xFF);
                bytes[index++] = b;
                bytes[index++] = g;
                bytes[index++] = r;
            }
            index+=rowPadding;
        }
    }
    @Override
    protected void packRaster(final byte[] bytes)
    {
        DataBuffer db = getDataBuffer();
        int offset = getStartOffset();
        int scan = getScanlineStride();
        int i = 0;
        // offset already moves three elements per pixel inside the row, and the scanline stride is
        // added on top of that at each row end.
        for (int y = 0; y < height; y++, offset += scan)
        {
            for (int x = 0; x < width; x++)
            {
                // Each element is cast to byte, keeping only its low 8 bits.
                bytes[i++] = (byte)db.getElem(offset++);
                bytes[i++] = (byte)db.getElem(offset++);
                bytes[i++] = (byte)db.getElem(offset++);
            }
            i+=rowPadding;
        }
    }
}
