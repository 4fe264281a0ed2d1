package com.aspose.python.barcode.internal.binary;

import com.aspose.python.barcode.internal.imaging.StreamContainer;

/**
 * Writes bytes and big-endian (most significant byte first) integers into a stream container, as
 * JPEG segments store them.
 */
public class BigEndianBinaryWriter
{
    private final StreamContainer output;

    public BigEndianBinaryWriter(StreamContainer output)
    {
        this.output = output;
    }

    public void write(byte[] data)
    {
        output.write(data, 0, data.length);
    }

    /**
     * The low 16 bits of value, high byte first: 0x1234 writes 0x12 then 0x34.
     */
    public void writeUInt16(int value)
    {
        output.writeByte((byte)((value >> 8) & 0xFF));
        output.writeByte((byte)(value & 0xFF));
    }
}
