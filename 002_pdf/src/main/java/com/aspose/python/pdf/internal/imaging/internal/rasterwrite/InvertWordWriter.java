/*
 * Inverts every 16-bit sample in place, replacing each value v with 65535 - v, decoded and
 * re-encoded in the byte order chosen at construction. It keeps no state between pixels, so the
 * base writer's empty reset and filter hooks are enough. Each call only adds the pixels it
 * converted to the output count.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterwrite;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

public class InvertWordWriter extends RegionRasterWriter
{
    private final int bytesPerRow;
    private final int samplesPerRow;
    private final boolean littleEndian;

    public InvertWordWriter(int bitsPerPixel, int width, int height, Rectangle2 clipRegion, int byteOrder)
    {
        super(bitsPerPixel, width, height, clipRegion.Clone());
        this.bytesPerRow = bitsPerPixel / 8;
        // 18761 == 0x4949 ("II"), the little-endian byte order marker
        this.littleEndian = byteOrder == 18761;
        this.samplesPerRow = this.bytesPerRow / 2;
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        if (this.littleEndian)
        {
            for (int i = 0; i < pixels; i++)
            {
                for (int b = 0; b < this.samplesPerRow; b++)
                {
                    // The subtraction binds before the final mask, so 0x1234 becomes 0xEDCB and 0
                    // becomes 0xFFFF.
                    int cell =
                        65535 - ((data.getByte(pixel + (2 * b) + 1) & 0xFF) << 8 |
                                 (data.getByte(pixel + (2 * b))) & 0xFF & 0xFFFF & 0xFFFF) & 0xFFFF;

                    data.setByte(pixel + (2 * b) + 1, (byte) ((cell & 0xFFFF) >> 8));
                    data.setByte(pixel + (2 * b), (byte) ((cell & 0xFFFF) & 0xFF));
                }

                pixel += this.bytesPerRow;
            }
        }
        else
        {
            // In big-endian data the high byte comes first in each pair.
            for (int i = 0; i < pixels; i++)
            {
                for (int b = 0; b < this.samplesPerRow; b++)
                {
                    int cell =
                        65535 - ((((data.getByte(pixel + (2 * b))) & 0xFF) << 8) |
                                 (data.getByte(pixel + (2 * b) + 1) & 0xFF) & 0xFFFF & 0xFFFF) & 0xFFFF;

                    data.setByte(pixel + (2 * b), (byte) ((cell & 0xFFFF) >> 8));
                    data.setByte(pixel + (2 * b) + 1, (byte) ((cell & 0xFFFF) & 0xFF));
                }

                pixel += this.bytesPerRow;
            }
        }

        position[0] += pixels;
    }
}
