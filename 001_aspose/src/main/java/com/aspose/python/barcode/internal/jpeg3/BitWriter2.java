/*
 * Packs bit fields, most significant bit first, into bytes written to a JpegOutputStream, adding a
 * zero byte after each 0xFF byte it emits; pending bits wait in the top of a 24-bit window until a
 * byte is complete.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class BitWriter2
{
    private int bitBuffer;
    private int bitCount;
    private final JpegOutputStream writer;

    public BitWriter2(JpegOutputStream writer)
    {
        this.writer = writer;
        bitCount = 0;
        bitBuffer = 0;
    }

    public final JpegOutputStream getWriter()
    {
        return writer;
    }

    public final void writeBits(int bits, int count)
    {
        if (count == 0)
        {
            throw new BaseException("Attempt to write 0 bits");
        }

        // trim excess bits at the front
        bits = bits & ((1 << count) - 1);

        bitCount += count;
        // With 3 bits pending and count 5, bitCount becomes 8 and the new bits shift by 16,
        // landing just below the pending ones and completing the byte in bits 16 to 23.
        bitBuffer |= bits << (24 - bitCount);

        // put complete bytes out
        while (bitCount >= 8)
        {
            byte c = (byte)((bitBuffer >> 16) & 255);

            writeByte(c);
            if (c == (byte)255)
            {
                writeByte((byte)0);
            }
            bitCount -= 8;
            bitBuffer <<= 8;
        }
    }

    public final void writeByte(byte value)
    {
        writer.writeByte(value);
    }

    public final void flush()
    {
        // Seven one bits pad a partial byte so that it gets written; with nothing pending, no byte
        // is written, and the leftover padding is dropped by the reset.
        writeBits(127, 7);
        bitBuffer = 0;
        bitCount = 0;
    }

}
