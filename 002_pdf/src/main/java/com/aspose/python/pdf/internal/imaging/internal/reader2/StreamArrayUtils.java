package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

/// <summary>
/// Provides methods for reading and writing array data.
/// </summary>
public final class StreamArrayUtils
{
    /// <summary>
    /// Reads the array of <see cref="short"/> integers from current stream.
    /// </summary>
    /// <param name="count">Number of integers in array.</param>
    /// <param name="reader">Binary reader</param>
    /// <returns>
    /// Array of <see cref="short"/> values.
    /// </returns>
    public static short[] readShortArray(int count, BinaryReader reader)
    {
        final short[] array = new short[count];
        for (int i = 0; i < array.length; i++)
        {
            array[i] = reader.readInt16();
        }

        return array;
    }

    /// <summary>
    /// Writes the array of <see cref="short"/> values to current stream.
    /// </summary>
    /// <param name="array">Array of <see cref="short"/> values to be written.</param>
    /// <param name="writer">Binary Writer</param>
    public static void writeShortArray(short[] array, BinaryWriter writer)
    {
        for (final short value : array)
        {
            writer.writeInt16(value);
        }
    }

    /// <summary>
    /// Reads the array of <see cref="int"/> integers from current stream.
    /// </summary>
    /// <param name="count">Number of integers in array.</param>
    /// <param name="reader">Binary reader</param>
    /// <returns>
    /// Array of <see cref="int"/> values.
    /// </returns>
    public static int[] readIntArray(int count, BinaryReader reader)
    {
        final int[] array = new int[count];
        for (int i = 0; i < array.length; i++)
        {
            array[i] = reader.readInt32();
        }

        return array;
    }

    public static int countPoints(Point2[][] array)
    {
        int count = 0;
        for (final Point2[] subArray : array)
        {
            count += subArray.length;
        }

        return count;
    }

    public static void writePointCounts(BinaryWriter writer, Point2[][] array)
    {
        for (final Point2[] subArray : array)
        {
            writer.writeInt32(subArray.length);
        }
    }

    public static void alignRead(BinaryReader reader, int alignment)
    {
        final ByteStream stream = reader.getBaseStream();
        final int remainder = (int)(stream.getPosition() % alignment);
        if (remainder > 0)
        {
            // Origin 1: relative to the current position
            stream.seek(alignment - remainder, 1);
        }
    }

    public static void alignWrite(BinaryWriter writer, int alignment)
    {
        final int remainder = (int)(writer.getBaseStream().getPosition() % alignment);
        if (remainder > 0)
        {
            writer.write(new byte[alignment - remainder]);
        }
    }

    public static void writePadding(BinaryWriter writer, int paddingLength)
    {
        if (paddingLength > 0)
        {
            writer.write(new byte[paddingLength]);
        }
    }

    /// <summary>
    /// Calculates the padding length for the current stream position which needs to be written for <param name="value"> will be aligned.</param>
    /// </summary>
    /// <param name="value">The value length.</param>
    /// <param name="alignment">The alignment size.</param>
    /// <param name="writer">The writer.</param>
    /// <returns>
    /// The padding length for the current stream position which needs to be written for <paramref name="value"/> will be aligned.
    /// </returns>
    public static int alignmentPaddingAt(BinaryWriter writer, int value, int alignment)
    {
        // Calculate remainder
        int remainder = (int)((writer.getBaseStream().getPosition() + value) % alignment);

        // Calculate padding length
        int paddingLength = remainder == 0 ? 0 : alignment - remainder;

        return paddingLength;
    }

    /// <summary>
    /// Calculates the padding length for the <param name="value"> to be aligned.</param>
    /// </summary>
    /// <param name="value">The value length.</param>
    /// <param name="alignment">The alignment size.</param>
    /// <returns>
    /// The padding length for the <paramref name="value"/> to be aligned.
    /// </returns>
    public static int alignmentPadding(int value, int alignment)
    {
        // Calculate remainder
        int remainder = value % alignment;

        // Calculate padding length
        int paddingLength = remainder == 0 ? 0 : alignment - remainder;

        return paddingLength;
    }

    /// <summary>
    /// Reads the array of <see cref="float"/> values from current stream.
    /// </summary>
    /// <param name="length">Number of values in array.</param>
    /// <param name="reader">Binary reader</param>
    /// <returns>
    /// Array of <see cref="float"/> values.
    /// </returns>
    public static float[] readFloatArray(int length, BinaryReader reader)
    {
        final float[] array = new float[length];
        for (int i = 0; i < array.length; i++)
        {
            array[i] = reader.readFloat();
        }

        return array;
    }

    /// <summary>
    /// Writes the array of <see cref="float"/> values to current stream.
    /// </summary>
    /// <param name="array">Array of <see cref="float"/> values to be written.</param>
    /// <param name="writer">Binary Writer</param>
    public static void writeFloatArray(float[] array, BinaryWriter writer)
    {
        for (int i = 0; i < array.length; i++)
        {
            writer.write(array[i]);
        }
    }

    /// <summary>
    /// Read the sequence of bytes from current stream with offset and length to read string from unicode bytes.
    /// </summary>
    /// <param name="length">Length of string</param>
    /// <param name="reader">Binary Reader</param>
    /// <returns>String value</returns>
    public static String readString(int length, BinaryReader reader)
    {
        final byte[] buffer = reader.readBytes(length << 1);
        return CodePageEncoding.getUnicode().getString(buffer);
    }

    /// <summary>
    /// Writes a string to current stream.
    /// </summary>
    /// <param name="value">String value</param> 
    /// <param name="writer">Binary Writer</param>
    public static void writeString(String value, BinaryWriter writer)
    {
        final byte[] bytes = CodePageEncoding.getUnicode().getBytes(value);
        writer.write(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Converts string into unicode bytes.
    /// </summary>
    /// <param name="value">String vaue</param>
    public static byte[] toUnicodeBytes(String value)
    {
        return CodePageEncoding.getUnicode().getBytes(value);
    }

    /// <summary>
    /// Converts unicode bytes into string.
    /// </summary>
    /// <param name="buffer">Unicode bytes</param>
    /// <returns>String value</returns>
    public static String fromUnicodeBytes(byte[] buffer)
    {
        // Find first zero in two-byte string
        int zeroIndex = buffer.length & ~1;
        for (int i = 0; i < buffer.length - 1; i += 2)
        {
            if ((buffer[i] & 0xFF) == 0 && (buffer[i + 1] & 0xFF) == 0)
            {
                zeroIndex = i;
                break;
            }
        }

        return CodePageEncoding.getUnicode().getString(buffer, 0, zeroIndex);
    }

    /// <summary>
    /// Converts starting from 0 two-byte string into 64 bytes with ending zeros.
    /// </summary>
    /// <param name="value">String value</param>
    /// <returns>Bytes</returns>
    public static byte[] toFixedBytes(String value)
    {
        Preconditions.check(value.length() <= 32);

        final byte[] buffer = new byte[64];
        final int bytesWritten = CodePageEncoding.getUnicode().getBytes(value, 0, value.length(), buffer, 0);
        Preconditions.check(value.length() * 2 == bytesWritten);

        return buffer;
    }

    private StreamArrayUtils()
    {
    }
}
