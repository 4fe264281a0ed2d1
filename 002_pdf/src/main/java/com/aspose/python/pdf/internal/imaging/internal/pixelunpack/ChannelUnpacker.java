/*
 * Splits packed pixel bits into one byte per channel, where each channel has its own bit width
 * (the low 16 bits of its entry) and a scaling factor. Bits are read from the pixel buffer most
 * significant first into an int accumulator. A channel's value is taken once enough bits are held,
 * then scaled and rounded. encode extracts one pixel from the remembered bit offset and advances
 * the caller's position array, while decode here only records where the next pixel starts inside a
 * byte. readBuffered and writeBuffered do nothing in this class, so subclasses can use them to
 * carry per-channel state between pixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelunpack;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;

public class ChannelUnpacker implements PixelCodec
{
    private final int[] channelBits;

    private final double[] conversionFunctions;

    /**
     * Sum of all channel widths; for example, channels {5,6,5} give 16.
     */
    private int bitsPerPixel = 0;

    /**
     * Accumulator state kept across calls, so bits left over after one pixel stay available for
     * the next; reset clears it.
     */
    private int bitCount;
    private int bitBuffer;
    private int bitOffset;

    public ChannelUnpacker(int[] channelBits, double[] conversionFunctions)
    {
        if (channelBits.length != conversionFunctions.length)
        {
            throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
        }

        this.channelBits = channelBits;
        this.conversionFunctions = conversionFunctions;
        for (int i = 0; i < channelBits.length; i++)
        {
            this.bitsPerPixel += channelBits[i] & 0xFFFF;
        }
    }

    @Override
    public final int[] getPalette()
    {
        return this.channelBits;
    }

    @Override
    public void reset()
    {
        this.bitCount = 0;
        this.bitBuffer = 0;
        this.bitOffset = 0;
    }

    @Override
    public final byte[] encode(PixelBuffer pixels, int[] position)
    {
        byte[] palette = new byte[this.channelBits.length];

        this.unpackInto(palette, pixels, position, this.bitOffset, 1);
        return palette;
    }

    @Override
    public void decode(PixelBuffer pixels, int position, int offset, int scanLineLength)
    {
        // Bit offset at which the pixel after scanLineLength pixels begins; for example, 3 pixels
        // of 12 bits from offset 0 give 36 % 8 = 4. The long arithmetic keeps the product from
        // overflowing.
        this.bitOffset = (int) ((((long) scanLineLength * (long) this.bitsPerPixel) + (long) offset) % 8);
    }

    protected int readBuffered(int index)
    {
        return 0;
    }

    protected void writeBuffered(int index, byte value)
    {
    }

    protected final void unpackInto(byte[] palette, PixelBuffer pixels, int[] position, int bitOffset,
                                    int scanLineLength)
    {
        // Mask that keeps only the bits of the current byte at or after bitOffset; offset 3 gives
        // 0x1F.
        int b = (1 << (8 - bitOffset)) - 1;
        // Despite its name, this counts the bits still to read. The outer loop repeats the channel
        // pass until they are used up, so with more than one pixel the palette ends up holding the
        // last pixel.
        int bytesPerRow = (int) ((long) scanLineLength * (long) this.bitsPerPixel);

        while (bytesPerRow > 0)
        {
            // the channel index only advances inside the extraction loop below
            for (int i = 0; i < this.channelBits.length; )
            {
                int bitsInPalette = this.channelBits[i] & 0xFFFF;
                while (this.bitCount < bitsInPalette)
                {
                    this.bitBuffer <<= (8 - bitOffset);
                    this.bitBuffer |= (((pixels.getByte(position[0])) & 0xFF) & b);
                    int bitsInPixel = MathUtils.min(8 - bitOffset, bytesPerRow);
                    // When fewer bits remain than the byte still holds, the low bits past the end
                    // are shifted out so they are not taken as channel data. For example, with 4
                    // bits left from offset 0 the buffer is shifted right by 4.
                    if ((bitOffset + bitsInPixel) < 8)
                    {
                        this.bitBuffer >>= 8 - bitOffset - bitsInPixel;
                    }

                    this.bitCount += bitsInPixel;
                    bytesPerRow -= bitsInPixel;
                    bitOffset += bitsInPixel;

                    // A fully read byte moves position to the next byte and restores the full
                    // mask.
                    if (bitOffset == 8)
                    {
                        bitOffset = 0;
                        b = 255;
                        position[0]++;
                    }
                    else
                    {
                        b = (1 << (8 - bitOffset)) - 1;
                    }
                }

                while (this.bitCount >= bitsInPalette)
                {
                    // The top bits of the accumulator belong to the current channel. With channels
                    // {4,4} and the byte 0xA7 read whole, the first channel gets 0xA and the
                    // second gets 0x7 without another read.
                    int pixelValue = (this.bitBuffer >> (this.bitCount - bitsInPalette)) & ((1 << bitsInPalette) - 1);
                    // The value is scaled by the channel factor and rounded, plus whatever
                    // readBuffered returns for the channel, and then truncated to a byte.
                    byte paletteValue = (byte) (TypeChecks.round(
                                                    this.conversionFunctions[i] * pixelValue)
                                                + this.readBuffered(i));
                    writeBuffered(i, paletteValue);

                    if (palette != null)
                    {
                        palette[i] = paletteValue;
                    }

                    i++;
                    this.bitCount -= bitsInPalette;

                    // Stops after the last channel, so any bits still in the accumulator stay
                    // there for the next pixel.
                    if (i == this.channelBits.length)
                    {
                        break;
                    }

                    bitsInPalette = this.channelBits[i] & 0xFFFF;
                }
            }
        }

        this.bitOffset = bitOffset;
    }
}
