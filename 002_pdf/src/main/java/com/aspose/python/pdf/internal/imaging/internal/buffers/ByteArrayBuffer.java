/*
 * Keeps bytes in an array whose first count entries are the contents, with a write position that
 * may lie past that end. Index accessors, copyTo and readInto work only within count. The write
 * family places bytes at the position, zero-fills any gap between the old end and the position,
 * and raises count when the position passes it. ensure grows the array by doubling.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffers;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

/**
 * Growable byte array with a write position. Writes go at the position, overwriting or extending
 * the contents; append and add always go at the end; insert shifts the bytes after the index.
 * Built over a caller's array it works on that array in place until it has to grow.
 */
public class ByteArrayBuffer implements PixelBuffer
{
    /**
     * Capacity; always at least count long, and bytes past count are not contents.
     */
    private byte[] data;
    /**
     * Number of valid bytes; getLength, size and toArray all use it.
     */
    private int count;
    /**
     * Next write index, from 0 to Integer.MAX_VALUE; it may exceed count.
     */
    private int position;

    public ByteArrayBuffer()
    {
        this(16);
    }

    public ByteArrayBuffer(int capacity)
    {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "capacity is less than zero.");
        // A capacity of 0 is allowed; the first ensure then grows to at least 16.
        this.data = new byte[capacity];
    }

    /** Wraps bytes, positioned at their end. */
    public ByteArrayBuffer(byte[] bytes)
    {
        // The array is not copied, so setByte changes the caller's bytes until a grow replaces the
        // array.
        this.data = bytes;
        this.count = bytes.length;
        this.position = bytes.length;
    }

    @Override
    public int getLength()
    {
        return count;
    }

    @Override
    public long getLongLength()
    {
        return count;
    }

    /** The backing array; it may be longer than getLength once the buffer has grown. */
    @Override
    @SuppressWarnings("unchecked")
    public <ArrayType> ArrayType getArray()
    {
        return (ArrayType) data;
    }

    public int size()
    {
        return count;
    }

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long value)
    {
        // A position past count is allowed. Example: count 4, position 6, writeByte gives zeroes
        // at 4 and 5, the byte at 6, and count 7.
        if (value < 0 || value > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("value", "position is out of range.");
        position = (int) value;
    }

    @Override
    public byte getByte(int index)
    {
        // Checked against count, not capacity, so spare bytes after a grow cannot be read.
        checkIndex(index);
        return data[index];
    }

    @Override
    public void setByte(int index, byte value)
    {
        checkIndex(index);
        data[index] = value;
    }

    @Override
    public byte getByteAt(long index)
    {
        checkIndex(index);
        return data[(int) index];
    }

    @Override
    public void setByteAt(long index, byte value)
    {
        checkIndex(index);
        data[(int) index] = value;
    }

    @Override
    public void copyTo(ByteStream stream)
    {
        // Writes only the count valid bytes, not the whole backing array.
        stream.write(data, 0, count);
    }

    @Override
    public void copyTo(ByteStream stream, long offset, long length)
    {
        if (offset < 0 || length < 0 || offset + length > count)
            throw new ArgumentOutOfRangeException("length", "offset and length do not fit the buffer.");
        stream.write(data, (int) offset, (int) length);
    }

    @Override
    public int readInto(ByteStream stream, long offset, long length)
    {
        if (offset < 0 || length < 0 || offset + length > count)
            throw new ArgumentOutOfRangeException("length", "offset and length do not fit the buffer.");
        // Returns what the stream reports, which may be fewer than length. count does not change,
        // so this only overwrites existing bytes.
        return stream.read(data, (int) offset, (int) length);
    }

    public void writeByte(byte value)
    {
        ensure(position + 1);
        // Needed because clear and setLength leave old bytes in the array beyond count; without
        // the fill they would reappear inside the gap.
        if (position > count)
            java.util.Arrays.fill(data, count, position, (byte) 0);
        data[position++] = value;
        if (position > count)
            count = position;
    }

    public void write(byte value)
    {
        writeByte(value);
    }

    public void write(byte[] bytes)
    {
        write(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] bytes)
    {
        write(bytes, 0, bytes.length);
    }

    /** Writes bytes from sourceOffset to their end at the position. */
    public void writeAt(int sourceOffset, byte[] bytes)
    {
        // A sourceOffset past the array's end makes the length negative, and write then throws.
        write(bytes, sourceOffset, bytes.length - sourceOffset);
    }

    public void writeRange(byte[] bytes, int offset, int length)
    {
        write(bytes, offset, length);
    }

    public void write(byte[] bytes, int offset, int length)
    {
        if (offset < 0 || length < 0 || offset + length > bytes.length)
            throw new ArgumentOutOfRangeException("length", "offset and length do not fit the array.");
        ensure(position + length);
        if (position > count)
            java.util.Arrays.fill(data, count, position, (byte) 0);
        System.arraycopy(bytes, offset, data, position, length);
        position += length;
        if (position > count)
            count = position;
    }

    public void append(byte value)
    {
        // Moving the position to the end first means append never overwrites, and the position
        // ends just after the new bytes.
        position = count;
        writeByte(value);
    }

    public void append(byte[] bytes)
    {
        position = count;
        write(bytes, 0, bytes.length);
    }

    public void add(byte value)
    {
        append(value);
    }

    public void insert(int index, byte value)
    {
        if (index < 0 || index > count)
            throw new ArgumentOutOfRangeException("index", "index is outside the buffer.");
        ensure(count + 1);
        // Shifts the count - index bytes from index one place right, after ensure has made room.
        System.arraycopy(data, index, data, index + 1, count - index);
        data[index] = value;
        count++;
        // Keeps the position on the same byte. Example: count 3, position 2, insert at 1 gives
        // position 3. A position equal to index stays, so it points at the inserted byte.
        if (position > index)
            position++;
    }

    /** Truncates, or extends with zero bytes; the position stays within the new length. */
    public void setLength(long value)
    {
        if (value < 0 || value > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("value", "length is out of range.");
        int length = (int) value;
        ensure(length);
        if (length > count)
            java.util.Arrays.fill(data, count, length, (byte) 0);
        count = length;
        // Keeps the position from pointing beyond the shortened contents.
        if (position > count)
            position = count;
    }

    public void clear()
    {
        // The array and its bytes stay; later writes zero-fill over them.
        count = 0;
        position = 0;
    }

    public byte[] toArray()
    {
        byte[] result = new byte[count];
        System.arraycopy(data, 0, result, 0, count);
        return result;
    }

    public byte[] toByteArray()
    {
        return toArray();
    }

    public byte[] toBytes()
    {
        return toArray();
    }

    /** Holds no resources beyond memory. */
    public void dispose()
    {
    }

    private void checkIndex(long index)
    {
        if (index < 0 || index >= count)
            throw new ArgumentOutOfRangeException("index", "index is outside the buffer.");
    }

    private void ensure(int needed)
    {
        if (needed > data.length)
        {
            // Example: capacity 16 needing 17 grows to 32; capacity 0 needing 1 grows to 16;
            // capacity 10 needing 100 grows to 100. Only the first count bytes are copied over.
            byte[] grown = new byte[Math.max(needed, Math.max(16, data.length * 2))];
            System.arraycopy(data, 0, grown, 0, count);
            data = grown;
        }
    }
}
