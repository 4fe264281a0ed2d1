/*
 * Reads ICC profile data from a stream with each multi-byte value byte-swapped from what
 * BinaryReader returns. It also converts runs of bytes, 16-bit words and 16.16 fixed-point words
 * into float arrays. Every read advances one shared stream position, which getPosition and
 * setPosition expose so callers can jump within the data.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class IccStreamReader
{
    private BinaryReader reader;

    public IccStreamReader(ByteStream stream)
    {
        // The reader always starts at the beginning of the stream, whatever position the caller
        // left it at.
        stream.setPosition(0);
        reader = new BinaryReader(stream);
    }

    public byte readByte()
    {
        return reader.readByte();
    }

    public int readUInt16()
    {
        return swap16(reader.readUInt16());
    }

    public long readUInt32()
    {
        return swap32(reader.readUInt32());
    }

    public long readInt32()
    {
        // Casting to int before widening back to long keeps the sign, so swapped values of
        // 0x80000000 or more come back negative.
        return (int) swap32(reader.readUInt32());
    }

    public byte[] readBytes(int count)
    {
        return reader.readBytes(count);
    }

    public float[] readNormalizedBytes(int count)
    {
        float[] values = new float[count];
        for (int i = 0; i < count; i++)
            values[i] = (readByte() & 0xFF) / 255.0f;
        return values;
    }

    public float[] readNormalizedUInt16s(int count)
    {
        float[] values = new float[count];
        for (int i = 0; i < count; i++)
            values[i] = readUInt16() / 65535.0f;
        return values;
    }

    public float[] readFixed16s(int count)
    {
        float[] values = new float[count];
        for (int i = 0; i < count; i++)
            values[i] = TypeChecks.castNumber(readUInt32(), 10) / 65536.0f;
        return values;
    }

    public long[] readUInt32Array(int count)
    {
        long[] values = new long[count];
        for (int i = 0; i < count; i++)
            values[i] = readUInt32();
        return values;
    }

    public void release()
    {
        // Closes the underlying reader, so no read should follow this call.
        reader.close();
    }

    private static int swap16(int value)
    {
        byte[] bytes = ByteConverter.getBytes(value);
        return TypeChecks.castToInt((TypeChecks.castNumber(bytes[0], 6) << 8) | TypeChecks.castNumber(bytes[1], 6), 9);
    }

    private static long swap32(long value)
    {
        // Reversing all eight bytes of the long moves its low four bytes, in swapped order, into
        // the upper half. The unsigned shift then brings them back down as a value of at most 32
        // bits.
        byte[] bytes = ByteConverter.getBytes(value);
        ByteArrayUtil.reverse(bytes);
        return ByteConverter.toUInt64(bytes, 0) >>> 32;
    }

    private static long swap32SigInned(long value)
    {
        byte[] bytes = ByteConverter.getBytes(value);
        SystemArray.reverse(SystemArray.asArray(bytes));
        return ByteConverter.toInt64(bytes, 0);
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
