/*
 * Exposes the caller's int[] as an ISequence with int and long indexes and with primitive and
 * boxed accessors, all reaching the same slots. getArray hands out the array itself, so callers
 * that recognise this type can work on it directly.
 */
package com.aspose.python.pdf.internal.imaging.internal.arraybuffer;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * Sequence over a plain int[] in memory. Callers test for this type to take their fast paths
 * through getArray.
 */
public class ObjectArrayBuffer implements ISequence
{
    /**
     * The array is shared with whoever built this buffer, and no method here copies it.
     */
    private final int[] array;

    public ObjectArrayBuffer(int[] array)
    {
        this.array = array;
    }

    @Override
    public int size()
    {
        return array.length;
    }

    @Override
    public long longSize()
    {
        return array.length;
    }

    @Override
    public int getInt(int i)
    {
        return array[i];
    }

    @Override
    public void setInt(int i, int value)
    {
        array[i] = value;
    }

    @Override
    public int getInt(long i)
    {
        // The long index is narrowed to int, so positions past the int range cannot be reached;
        // the index must lie within the array's bounds.
        return array[(int) i];
    }

    @Override
    public void setInt(long i, int value)
    {
        array[(int) i] = value;
    }

    @Override
    public Integer getItem(int i)
    {
        return array[i];
    }

    @Override
    public void setItem(int i, Integer v)
    {
        // The boxed value is unboxed on store, so a null Integer throws NullPointerException.
        array[i] = v;
    }

    @Override
    public Integer getItem(long i)
    {
        return array[(int) i];
    }

    @Override
    public void setItem(long i, Integer v)
    {
        array[(int) i] = v;
    }

    @Override
    public Object getArray()
    {
        // Returns the backing int[] itself, so changes made through it and through this buffer are
        // seen by both.
        return array;
    }
}
