/*
 * Thin helpers that read and write single 32-bit integers and integer arrays.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public final class IntCodec
{

    private IntCodec()
    {
    }

    public static int readInt(BinaryReader reader)
    {
        return reader.readInt32();
    }

    public static void writeInt(int value, BinaryWriter writer)
    {
        writer.writeInt32(value);
    }

    /**
     * The count comes from the caller, because the stream holds only the values.
     */
    public static int[] readInts(int count, BinaryReader reader)
    {
        int[] values = new int[count];

        for (int i = 0; i < values.length; i++)
        {
            values[i] = reader.readInt32();
        }

        return values;
    }

    /**
     * Writes no length, so a reader must pass values.length to readInts to get the values back.
     */
    public static void writeInts(final int[] values, BinaryWriter writer)
    {
        for (int i = 0; i < values.length; i++)
        {
            writer.writeInt32(values[i]);
        }
    }
}
