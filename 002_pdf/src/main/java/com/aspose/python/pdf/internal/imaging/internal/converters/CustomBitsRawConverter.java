package com.aspose.python.pdf.internal.imaging.internal.converters;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.RegionRasterWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Arrays;

/**
 * Undoes horizontal differencing for samples of any bit width, packed most significant bit
 * first: each sample becomes itself plus the same sample of the previous pixel, modulo 2^bits.
 * The sums carry across calls within a row and restart with each row.
 */
public class CustomBitsRawConverter extends RegionRasterWriter
{
    private final int[] sampleBits;
    private final int[] runningSums;

    public CustomBitsRawConverter(int[] sampleBits, int bitsPerPixel, int width, int height, Rectangle2 clipRegion)
    {
        super(bitsPerPixel, width, height, clipRegion.Clone());
        this.sampleBits = new int[sampleBits.length];
        for (int i = 0; i < sampleBits.length; i++)
        {
            this.sampleBits[i] = sampleBits[i] & 0xFFFF;
        }
        this.runningSums = new int[sampleBits.length];
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        this.accumulate(data, pixel, skipBits, pixels, true);
        position[0] += pixels;
    }

    @Override
    protected void resetRowState()
    {
        Arrays.fill(this.runningSums, 0);
    }

    /**
     * Same accumulation without writing, for pixels left of the clip.
     */
    @Override
    protected void filterRow(PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        this.accumulate(data, pixel, skipBits, pixels, false);
    }

    private void accumulate(PixelBuffer data, int offset, int skipBits, int pixels, boolean write)
    {
        long bit = (long) offset * 8 + skipBits;
        for (int i = 0; i < pixels; i++)
        {
            for (int s = 0; s < this.sampleBits.length; s++)
            {
                int bits = this.sampleBits[s];
                long mask = (1L << bits) - 1;
                int sum = (int) ((readBits(data, bit, bits) + this.runningSums[s]) & mask);
                this.runningSums[s] = sum;
                if (write)
                {
                    writeBits(data, bit, bits, sum);
                }
                bit += bits;
            }
        }
    }

    /**
     * Reads count bits (at most 32) from bit position bit, most significant first.
     */
    static long readBits(PixelBuffer data, long bit, int count)
    {
        long value = 0;
        for (int i = 0; i < count; i++, bit++)
        {
            int b = data.getByte((int) (bit >> 3)) & 0xFF;
            value = (value << 1) | ((b >> (7 - (int) (bit & 7))) & 1);
        }
        return value;
    }

    /**
     * Writes the low count bits of value at bit position bit, most significant first.
     */
    static void writeBits(PixelBuffer data, long bit, int count, long value)
    {
        for (int i = count - 1; i >= 0; i--, bit++)
        {
            int index = (int) (bit >> 3);
            int shift = 7 - (int) (bit & 7);
            int b = data.getByte(index) & 0xFF;
            b = ((value >> i) & 1) != 0 ? b | (1 << shift) : b & ~(1 << shift);
            data.setByte(index, (byte) b);
        }
    }
}
