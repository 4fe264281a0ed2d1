package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

/**
 * Reads bits least significant first from successive bytes. A bitCount of -1 means no byte is
 * buffered.
 */
public class BitReader
{
    /// <summary> The bit masks to apply given non-byte-aligned number of bits. </summary>
    /// <remarks>
    /// <list type="table">
    /// <listheader><term>Index</term><description>Mask</description></listheader>
    /// <item><term>0x00</term><description><c>00000001b</c></description></item>
    /// <item><term>0x01</term><description><c>00000011b</c></description></item>
    /// <item><term>0x02</term><description><c>00000111b</c></description></item>
    /// <item><term>0x03</term><description><c>00001111b</c></description></item>
    /// <item><term>0x04</term><description><c>00011111b</c></description></item>
    /// <item><term>0x05</term><description><c>00111111b</c></description></item>
    /// <item><term>0x06</term><description><c>01111111b</c></description></item>
    /// <item><term>0x07</term><description><c>11111111b</c></description></item>
    /// </list>
    /// </remarks>
    private static final byte[] MASKS = new byte[] { 0x01, 0x03, 0x07, 0x0F, 0x1F, 0x3F, 0x7F, (byte)0xFF };

    private final ImageStream input;

    private int bitCount;
    private int bitBuffer;

    /// <summary>Initializes a new instance of the <see cref="BitReader"/> class.</summary>
    /// <param name="input">The byte stream to read from.</param>
    public BitReader(ImageStream input)
    {
        this.input = input;
        this.bitCount = -1;
    }

    /// <summary> Discards the buffered bits and reads whole bytes from the stream. </summary>
    /// <returns>The number of bytes read.</returns>
    public int read(byte[] buffer, int offset, int count)
    {
        // Any partly used byte is dropped, and reading continues at a byte boundary.
        discardBits();
        return input.read(buffer, offset, count);
    }

    /// <summary> Reads the given number of bits, least significant bit first. </summary>
    /// <returns>The bits read.</returns>
    public int readBits(int bits)
    {
        int result = 0;
        // Each pass takes at most what is left of the current byte, and bits is reassigned to that
        // piece's size. Example: with bitCount 5 and 6 bits needed, 3 come from this byte and 3
        // from the next, shifted left by 3.
        for (int bitsRead = 0, bitsNeeded = bits; bitsNeeded > 0; bitsNeeded -= bits)
        {
            if (bitCount < 0 || 8 <= bitCount)
            {
                // bitCount is reset before the end check, and a -1 from readByte throws
                // EndOfStreamException.
                bitBuffer = input.readByte();
                bitCount = 0;

                if (bitBuffer == -1)
                {
                    throw new com.aspose.python.barcode.internal.exceptions.EndOfStreamException();
                }
            }

            bits = bitCount + bitsNeeded - 8 > 0
                ? 8 - bitCount
                : bitsNeeded;

            // MASKS is indexed by bits - 1, so each piece is 1 to 8 bits. readBits(0) skips the
            // loop and returns 0.
            result |= (bitBuffer & (MASKS[bits - 1] & 0xFF)) << bitsRead;

            bitsRead += bits;
            bitCount += bits;

            // Once a byte is used up, it is not shifted; the next pass loads a new one.
            if (bitCount < 8)
            {
                bitBuffer >>= bits;
            }
        }

        return result;
    }

    public void discardBits()
    {
        bitCount = -1;
    }
}
