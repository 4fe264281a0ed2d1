/*
 * Adds a per-channel memory to the channel unpacker: the last byte produced for each channel is
 * added to that channel's next value, so successive pixels accumulate per channel and wrap modulo
 * 256 through the byte cast. Unlike the base class, decode unpacks the pixels rather than only
 * recording a bit offset.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelunpack;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

public class BufferedChannelUnpacker extends ChannelUnpacker
{
    private final byte[] buffer;

    public BufferedChannelUnpacker(int[] channelBits, double[] conversionFunctions)
    {
        super(channelBits, conversionFunctions);
        this.buffer = new byte[channelBits.length];
    }

    @Override
    public void reset()
    {
        // The history is cleared before the bit state, so the next pixel starts its sums from
        // zero.
        for (int i = 0; i < this.buffer.length; i++)
        {
            this.buffer[i] = 0;
        }

        super.reset();
    }

    @Override
    protected int readBuffered(int index)
    {
        return this.buffer[index] & 0xFF;
    }

    @Override
    protected void writeBuffered(int index, byte value)
    {
        this.buffer[index] = value;
    }

    @Override
    public void decode(PixelBuffer pixels, int position, int offset, int scanLineLength)
    {
        // The position is wrapped in a one-element array because unpackInto advances it byte by
        // byte.
        this.unpackInto(null, pixels, new int[]{position}, offset, scanLineLength);
    }
}
