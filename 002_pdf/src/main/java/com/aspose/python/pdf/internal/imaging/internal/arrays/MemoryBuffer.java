package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.reflect.Array;

/**
 * An array held in one plain Java array in memory (bytes in a ByteArrayBuffer, so that they are a
 * PixelBuffer as well), as the buffers hold elements while no memory limit sends them to a stream.
 */
public interface MemoryBuffer<T> extends ArrayLike<T>
{
    /** A new buffer of length elements of type, each the type's default value. */
    static <T> MemoryBuffer<T> create(Class<?> type, int length)
    {
        return create(type, length, DefaultValue.forType(type));
    }

    /** A new buffer of length elements of type, each fill (the type's default when null). */
    @SuppressWarnings("unchecked")
    static <T> MemoryBuffer<T> create(Class<?> type, int length, Object fill)
    {
        Class<?> elementType = TypeChecks.resolveType(type);
        Object array = Array.newInstance(elementType, length);
        if (fill == null)
        {
            fill = DefaultValue.forType(elementType);
        }
        if (fill != null && !fill.equals(DefaultValue.forType(elementType)))
        {
            for (int i = 0; i < length; i++)
            {
                Array.set(array, i, fill);
            }
        }
        return wrap(array);
    }

    /** A buffer over the caller's array, which it reads and writes in place. */
    @SuppressWarnings("unchecked")
    static <T> MemoryBuffer<T> wrap(Object array)
    {
        if (array instanceof byte[])
        {
            return (MemoryBuffer<T>) new Bytes((byte[]) array);
        }
        return new ArrayHolder<T>(array);
    }

    /** A buffer over a Java array of any element type. */
    final class ArrayHolder<T> implements MemoryBuffer<T>
    {
        private final Object array;

        ArrayHolder(Object array)
        {
            this.array = array;
        }

        @Override
        public long getLongLength()
        {
            return Array.getLength(array);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T getItem(long index)
        {
            return (T) Array.get(array, (int) index);
        }

        @Override
        public void setItem(long index, T value)
        {
            Array.set(array, (int) index, value);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <ArrayType> ArrayType getArray()
        {
            return (ArrayType) array;
        }

        /** A plain array: its length is fixed, and asArray hands out the array itself. */
        @Override
        public boolean isFixedSize()
        {
            return true;
        }

        @Override
        public <ArrayType> ArrayType asArray()
        {
            return getArray();
        }
    }

    /** Bytes: a ByteArrayBuffer, so that the byte buffers can use it as their PixelBuffer. */
    final class Bytes extends ByteArrayBuffer implements MemoryBuffer<Byte>
    {
        Bytes(byte[] array)
        {
            super(array);
        }

        @Override
        public Byte getItem(long index)
        {
            return getByteAt(index);
        }

        @Override
        public void setItem(long index, Byte value)
        {
            setByteAt(index, value);
        }

        /** A plain array: its length is fixed, and asArray hands out the array itself. */
        @Override
        public boolean isFixedSize()
        {
            return true;
        }

        @Override
        public <ArrayType> ArrayType asArray()
        {
            return getArray();
        }
    }
}
