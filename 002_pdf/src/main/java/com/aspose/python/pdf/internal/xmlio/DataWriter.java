/*
 * Writes single bytes, byte ranges and integers to a stream through a BinaryWriter, reversing the
 * byte order of each multi-byte value before handing it on.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.CLSCompliant;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class DataWriter
{
    private final BinaryWriter writer;

    public DataWriter(Stream stream)
    {
        writer = new BinaryWriter(stream);
    }

    public Stream getStream()
    {
        return writer.getBaseStream();
    }

    public void writeByte(byte value)
    {
        writer.writeByte(value);
    }

    public void writeInt(int value)
    {
        // For 0x01020304, the writer receives 0x04030201.
        writer.writeInt(BitOps.reverseBytes(value));
    }

    /**
     * Writes only four bytes: the low 32 bits of the value, byte-reversed. For 0x0000000100000002
     * the low 32 bits are 0x00000002, and 0x02000000 is written.
     */
    @CLSCompliant(value = false)
    public void writeLong(long value)
    {
        writer.writeInt((int)(BitOps.reverseBytesLong(value) & 0xffffffffL));
    }

    @CLSCompliant(value = false)
    public void writeUShort(int value)
    {
        // Only the low 16 bits are kept, and 0x1234 is passed on as 0x3412.
        writer.writeShort((short)(BitOps.swapBytes16(value) & 0xffff));
    }

    public void writeShort(int value)
    {
        // The cast to short drops the bits above 16 first, so 0x12345 is written as the swap of
        // 0x2345.
        writer.writeShort(BitOps.reverseBytesShort((short)value));
    }

    public void writeBytes(byte[] data, int offset, int length)
    {
        writer.write(data, offset, length);
    }

    public void flush()
    {
        writer.flush();
    }

}
