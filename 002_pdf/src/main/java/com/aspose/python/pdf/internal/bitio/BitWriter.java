/*
 * Packs single bits into a byte, most significant bit first, and writes each full byte to the
 * wrapped stream; flush writes a partly filled byte with its unused low bits as zero.
 */
package com.aspose.python.pdf.internal.bitio;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

class BitWriter
{
    private Stream stream;
    private byte buffer;
    private byte bitCount = 0;

    // Packs bits most significant first; a full byte is written out at once
    public final void writeBit(byte bit)
    {
        // Only the lowest bit of the argument counts; for example, with two bits already pending,
        // a 1 is shifted left by 5 to give 0x20.
        buffer = (byte)(buffer | ((bit & 0xFF & 0x1) << (7 - (bitCount & 0xFF))));
        bitCount++;
        if ((bitCount & 0xFF) == 8)
        {
            flush();
        }
    }


    public BitWriter(Stream stream)
    {
        this.stream = stream;
    }

    public final void flush()
    {
        if ((bitCount & 0xFF) != 0)
        {
            stream.writeByte(buffer);
            buffer = 0;
            bitCount = 0;
        }
    }
}
