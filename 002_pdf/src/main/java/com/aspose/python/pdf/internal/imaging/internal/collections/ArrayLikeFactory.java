/*
 * Wraps a plain array as an ArrayLike without copying it, so setItem writes into the caller's
 * array, getArray returns that same array, and the length is fixed at the array's length.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;

/**
 * Views a plain array as an {@link ArrayLike}: reads and writes go to the array itself.
 */
public final class ArrayLikeFactory
{
    private ArrayLikeFactory()
    {
    }

    public static <T> ArrayLike<T> fromArray(final T[] items)
    {
        return new ArrayLike<T>()
        {
            @Override
            public long getLongLength()
            {
                return items.length;
            }

            @Override
            public T getItem(long index)
            {
                // The long index is cast to int; an index outside the array throws
                // ArrayIndexOutOfBoundsException.
                return items[(int) index];
            }

            @Override
            public void setItem(long index, T value)
            {
                items[(int) index] = value;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <ArrayType> ArrayType getArray()
            {
                // The cast is unchecked, so a wrong ArrayType only fails at the caller's
                // assignment.
                return (ArrayType) items;
            }
        };
    }
}
