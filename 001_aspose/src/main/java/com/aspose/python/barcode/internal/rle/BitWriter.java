package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

/**
 * Packs bits least significant first into a 16-bit buffer and emits full buffers as little-endian
 * shorts.
 */
public class BitWriter
{
    private final ImageStream output;
    private int bitCount;

    private int bitBuffer;
    private int written = 0;

    /// <summary>Initializes a new instance of the <see cref="BitWriter"/> class.</summary>
    /// <param name="output">The byte stream to write to.</param>
    public BitWriter(ImageStream output)
    {
        this.output = output;
        this.bitCount = 0;
    }

    public void flush()
    {
        // Writes two bytes if more than 8 bits are pending and one byte if 1 to 8 are, then clears
        // the buffer.
        if (bitCount > 8)
        {
            writeShort(bitBuffer);
        }
        else if (bitCount > 0)
        {
            writeByte((byte)bitBuffer);
        }

        bitBuffer = 0;
        bitCount = 0;
    }

    /// <summary> Writes the given number of low bits of the value. </summary>
    public void writeBits(int value, int bits)
    {
        if (bits == 0) {
            return;
        }

        // When the bits do not fit, the low part of value fills the buffer, the full 16 bits are
        // written, and the high part is kept. The mask keeps at most 16 bits of it. Example:
        // with bitCount 12 and 8 bits, 4 bits complete the short and bitCount becomes 4.
        if (bitCount > 16 - bits)
        {
            bitBuffer = ((bitBuffer & 0xFFFF) + (value << bitCount)) & 0xFFFF;
            writeShort((bitBuffer ));
            bitBuffer = (value >> (16 - bitCount)) & 0xFFFF;
            bitCount = bitCount + bits - 16;
        }
        else
        {
            bitBuffer = ((bitBuffer & 0xFFFF) | (value << bitCount)) & 0xFFFF;
            bitCount += bits;
        }
    }

    public void writeByte(byte value)
    {
        written++;
        output.write(value);
    }

    public void writeShort(int value)
    {
        int v = value & 0xffff;
        // Low byte first.
        writeByte((byte)(v & 0xFF));
        writeByte((byte)(v >> 8));
    }
}
