/*
 * Keeps ints in an array whose first count entries are the list. add and the bulk add append at
 * the end, remove shifts the later values left, and ensure doubles the capacity when needed.
 * contains and remove scan linearly from the front. The inner iterator reads through get and
 * checks count on every call, so it also sees values added while it walks.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Growable list of int values (frame indices, free path indices, command codes, length tables).
 */
public class ByteBuffer2
{
    /**
     * Capacity; always at least count long.
     */
    private int[] data;
    private int count;

    public ByteBuffer2()
    {
        this(4);
    }

    public ByteBuffer2(int capacity)
    {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "capacity is less than zero.");
        data = new int[capacity];
    }

    public int size()
    {
        return count;
    }

    public int getLength()
    {
        return count;
    }

    public int get(int index)
    {
        if (index < 0 || index >= count)
            throw new ArgumentOutOfRangeException("index", "index is outside the list.");
        // Checked against count, so spare capacity is never returned.
        return data[index];
    }

    public int getElementAt(int index)
    {
        return get(index);
    }

    public void add(int value)
    {
        ensure(count + 1);
        data[count++] = value;
    }

    public void append(int value)
    {
        add(value);
    }

    public void add(int[] values, int offset, int length)
    {
        if (offset < 0 || length < 0 || offset + length > values.length)
            throw new ArgumentOutOfRangeException("length", "offset and length do not fit the array.");
        ensure(count + length);
        System.arraycopy(values, offset, data, count, length);
        count += length;
    }

    public void addAll(int[] values)
    {
        add(values, 0, values.length);
    }

    public boolean contains(int value)
    {
        return indexOf(value) >= 0;
    }

    /** Removes the first occurrence of value; returns false when it is not in the list. */
    public boolean remove(int value)
    {
        int index = indexOf(value);
        if (index < 0)
            return false;
        // Moves the count - index - 1 values after index one place left; removing the last value
        // moves none.
        System.arraycopy(data, index + 1, data, index, count - index - 1);
        count--;
        return true;
    }

    /** The backing array; only the first size() values belong to the list. */
    public int[] getData()
    {
        // Not a copy: writes into it change the list. After a later add grows the list, an array
        // taken earlier no longer reflects the list.
        return data;
    }

    public int[] toArray()
    {
        // A copy of exactly count values, independent of later changes.
        int[] result = new int[count];
        System.arraycopy(data, 0, result, 0, count);
        return result;
    }

    public int[] getValues()
    {
        return toArray();
    }

    public ByteIterator iterator()
    {
        return new ByteIterator();
    }

    private int indexOf(int value)
    {
        for (int i = 0; i < count; i++)
        {
            if (data[i] == value)
                return i;
        }
        return -1;
    }

    private void ensure(int needed)
    {
        if (needed > data.length)
        {
            // Example: capacity 4 needing 5 grows to 8; capacity 0 needing 1 grows to 4.
            int[] grown = new int[Math.max(needed, Math.max(4, data.length * 2))];
            System.arraycopy(data, 0, grown, 0, count);
            data = grown;
        }
    }

    /** Walks the values in order. */
    public final class ByteIterator
    {
        /**
         * Starts at 0; each iterator keeps its own index over the shared list.
         */
        private int index;

        public boolean hasNext()
        {
            return index < count;
        }

        public int next()
        {
            // Past the end, get throws ArgumentOutOfRangeException instead of returning a value.
            return get(index++);
        }
    }
}
