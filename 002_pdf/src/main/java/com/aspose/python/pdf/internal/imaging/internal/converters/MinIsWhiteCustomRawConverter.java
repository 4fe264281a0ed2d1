/*
 * Inverts pixels whose samples have any widths, such as 5-6-5. It walks a bit cursor across the
 * row and flips each sample in turn through the bit reader and writer of CustomBitsRawConverter.
 */
package com.aspose.python.pdf.internal.imaging.internal.converters;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.RegionRasterWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Inverts samples of any bit width in place (2^bits - 1 minus the value), packed most
 * significant bit first: white-is-zero data becomes black-is-zero.
 */
public class MinIsWhiteCustomRawConverter extends RegionRasterWriter
{
    private final int[] sampleBits;

    public MinIsWhiteCustomRawConverter(int[] sampleBits, int width, int height, Rectangle2 clipRegion)
    {
        // The writer's bits per pixel is the sum of the sample widths, each kept to its low 16
        // bits, as in totalBits.
        super(totalBits(sampleBits), width, height, clipRegion.Clone());
        this.sampleBits = new int[sampleBits.length];
        for (int i = 0; i < sampleBits.length; i++)
        {
            this.sampleBits[i] = sampleBits[i] & 0xFFFF;
        }
    }

    private static int totalBits(int[] sampleBits)
    {
        int total = 0;
        for (int bits : sampleBits)
        {
            total += bits & 0xFFFF;
        }
        return total;
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        // The cursor is a long, so a byte offset times 8 cannot overflow an int on large rows.
        long bit = (long) pixel * 8 + skipBits;
        for (int i = 0; i < pixels; i++)
        {
            for (int bits : this.sampleBits)
            {
                long mask = (1L << bits) - 1;
                long value = CustomBitsRawConverter.readBits(data, bit, bits);
                // mask - value flips every bit of the sample: a 5-bit 6 becomes 31 - 6 = 25.
                CustomBitsRawConverter.writeBits(data, bit, bits, mask - value);
                bit += bits;
            }
        }

        position[0] += pixels;
    }
}
