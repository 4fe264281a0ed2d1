/*
 * Reads big-endian ICC data through a BinaryReader by swapping the byte order of each multi-byte
 * value it returns. It also provides bounded array readers that turn raw integers into floats. The
 * constructor rewinds the stream to 0, so positions passed to setPosition are absolute offsets
 * from the start of the profile.
 */
package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class IccReader
{
    private BinaryReader reader;

    public IccReader(Stream stream)
    {
        stream.setPosition(0L);
        reader = new BinaryReader(stream);
    }

    public byte readByte()
    {
        return reader.readByte();
    }

    public int readUInt16()
    {
        return swapUInt16(reader.readUInt16());
    }

    public long readUInt32()
    {
        long res = reader.readUInt32();
        return swapUInt32(res);
    }

    public long readInt32()
    {
        long res = reader.readInt32();
        return swapAndReadUInt32(res);
    }

    public byte[] readBytes(int length)
    {
        return reader.readBytes(length);
    }

    /**
     * Each byte is divided by 255, so 255 gives 1.0.
     */
    public float[] readUInt8NormalizedArray(int n)
    {
        checkArrayLength(n, 1);
        float[] data = new float[n];
        for (int i = 0; i < n; i++)
        {
            data[i] = TypeHelper.toFloat(readByte(), 6) / 255.0F;
        }

        return data;
    }

    /**
     * Each value is divided by 65535: 65535 gives 1.0 and 32768 gives about 0.50001.
     */
    public float[] readUInt16NormalizedArray(int n)
    {
        checkArrayLength(n, 2);
        float[] data = new float[n];

        for (int i = 0; i < n; i++)
        {
            data[i] = TypeHelper.toFloat(readUInt16(), 8) / 65535.0F;
        }

        return data;
    }

    /**
     * Each value is converted to int and then divided by 2^16, so a raw 0x00018000 gives 1.5.
     */
    public float[] readS15Fixed16Array(int n)
    {
        checkArrayLength(n, 4);
        float[] data = new float[n];

        for (int i = 0; i < n; i++)
        {
            data[i] = TypeHelper.toInt(readUInt32(), 10) / 65536.0f; // 2^16
        }

        return data;
    }

    public long[] readUInt32Array(int n)
    {
        checkArrayLength(n, 4);
        long[] data = new long[n];

        for (int i = 0; i < n; i++)
        {
            data[i] = readUInt32();
        }

        return data;
    }

    public void flush()
    {
        reader.close();
    }

    /**
     * Runs before any allocation. n times the element size, computed in long so that 1,000,000,000
     * four-byte values do not overflow int, must fit in the bytes left; a corrupt count throws
     * InvalidProfileException instead of allocating a huge array or reading past the end.
     */
    private void checkArrayLength(int n, int elementSize)
    {
        Stream stream = reader.getBaseStream();
        long remaining = stream.getLength() - stream.getPosition();

        if (n < 0 || (long) n * elementSize > remaining)
        {
            throw new InvalidProfileException();
        }
    }

    /**
     * Swaps the two bytes, so 0x1234 becomes 0x3412.
     */
    private static int swapUInt16(int value)
    {
        return TypeHelper.toUInt16(Integer.valueOf((TypeHelper.toUInt16(Integer.valueOf(value), 8) << 8) | (TypeHelper.toUInt16(Integer.valueOf(value), 8) >> 8)), 9);
    }

    /**
     * Moves each of the four bytes to its mirrored place, so 0x11223344 becomes 0x44332211; every
     * intermediate is kept to unsigned 32 bits.
     */
    private static long swapUInt32(long value)
    {
        return TypeHelper.toUInt32(
                         TypeHelper.toUInt32(
                         TypeHelper.toUInt32(
                         TypeHelper.toUInt32(TypeHelper.toUInt32(value, 10) << 24, 10) |
                         (TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(value, 10) >> 8, 10) & 0xFF, 10) << 16, 10)), 10) |
                         (TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(value, 10) >> 16, 10) & 0xFF, 10) << 8, 10)), 10) |
                         (TypeHelper.toUInt32(TypeHelper.toUInt32(value, 10) >> 24, 10)), 10);
    }

    private static long swapAndReadUInt32(long value)
    {
        byte[] bytes = BitConverterHelper.getBytes(value);
        SystemArray.reverse(SystemArray.wrap(bytes));
        return BitConverterHelper.toUInt32(bytes, 4);
    }

    public long getPosition()
    {
        return reader.getBaseStream().getPosition();
    }

    public void setPosition(long value)
    {
        reader.getBaseStream().setPosition(value);
    }
}
