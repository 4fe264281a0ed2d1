/*
 * Reads and writes doubles in the caller's array in place, through the FloatArrayWritable
 * accessors. The int-indexed and long-indexed forms reach the same slots, and the length is the
 * array's length.
 */
package com.aspose.python.pdf.internal.imaging.internal.arraybuffer;

import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;

/**
 * Sequence of doubles over a plain double[] in memory.
 */
public class DoubleBuffer implements FloatArrayWritable
{
    private final double[] array;

    public DoubleBuffer(double[] array)
    {
        // Keeps the caller's array itself rather than a copy, so writes through this buffer show
        // in that array and the reverse.
        this.array = array;
    }

    @Override
    public double getDouble(int index)
    {
        return array[index];
    }

    @Override
    public void setDouble(int index, double value)
    {
        array[index] = value;
    }

    @Override
    public double getDoubleAt(long index)
    {
        // The long index is narrowed to int, so it must lie within the array's bounds, as with the
        // int form.
        return array[(int) index];
    }

    @Override
    public void setDoubleAt(long index, double value)
    {
        array[(int) index] = value;
    }

    @Override
    public long getLongLength()
    {
        return array.length;
    }
}
