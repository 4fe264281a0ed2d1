package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Writes the numbers of TrueType and OpenType tables in big-endian order. Each write overload
 * takes the width of its argument's type (write(short) writes 2 bytes, write(int) 4). The stream
 * stays open on dispose when leaveOpen is set.
 */
public class BigEndianWriter extends BinaryWriter
{
    private final Stream stream;
    private final boolean leaveOpen;

    public BigEndianWriter(Stream stream, boolean leaveOpen)
    {
        super(stream);
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    private void writeBigEndian(long value, int bytes)
    {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++)
        {
            b[i] = (byte) (value >>> (8 * (bytes - 1 - i)));
        }
        stream.write(b, 0, bytes);
    }

    @Override
    public void write(short value)
    {
        writeBigEndian(value, 2);
    }

    @Override
    public void write(int value)
    {
        writeBigEndian(value, 4);
    }

    @Override
    public void write(long value)
    {
        writeBigEndian(value, 8);
    }

    @Override
    public void write(float value)
    {
        writeBigEndian(Float.floatToIntBits(value), 4);
    }

    @Override
    public void write(double value)
    {
        writeBigEndian(Double.doubleToLongBits(value), 8);
    }

    @Override
    public void writeUInt16(int value)
    {
        writeBigEndian(value, 2);
    }

    @Override
    public void writeUInt32(long value)
    {
        writeBigEndian(value, 4);
    }

    /** A signed 16-bit value in font design units. */
    public void writeFWord(short value)
    {
        writeBigEndian(value, 2);
    }

    /** Moves to an absolute position in the stream. */
    public void seek(long position)
    {
        stream.setPosition(position);
    }

    public void setPosition(long position)
    {
        stream.setPosition(position);
    }

    @Override
    public void dispose()
    {
        if (leaveOpen)
        {
            stream.flush();
        }
        else
        {
            super.dispose();
        }
    }
}
