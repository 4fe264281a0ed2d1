package com.aspose.python.pdf.internal.imaging.internal.arrays;

/**
 * An indexed array of elements with a long length: the typed arrays held in array storage, the
 * pixel buffers over them and the lists kept in a stream. The typed arrays copy between each
 * other through their shared ArrayBase; a view hands its unwrapped object to the storage.
 * Implementers give the length and the long-indexed access; the other names callers use map onto
 * them.
 */
public interface ArrayLike<T>
{
    long getLongLength();

    T getItem(long index);

    void setItem(long index, T value);

    default T getItem(int index)
    {
        return getItem((long) index);
    }

    default void setItem(int index, T value)
    {
        setItem((long) index, value);
    }

    /** Whether this is a view over another array, whose storage unwrap hands out. */
    default boolean isView()
    {
        return false;
    }

    @SuppressWarnings("unchecked")
    default <ArrayType> ArrayType unwrap()
    {
        return (ArrayType) this;
    }

    /** The ArrayBase that holds the elements, or null when they are not in array storage. */
    default ArrayBase getBase()
    {
        return this instanceof ArrayBase ? (ArrayBase) this : null;
    }

    /** The plain Java array behind the elements, or null when there is none. */
    default <ArrayType> ArrayType getArray()
    {
        return null;
    }

    /** Whether the elements lie in one plain Java array (see getArray). */
    default boolean isContiguous()
    {
        return getArray() != null;
    }

    /** Whether the length is fixed (the elements are in storage that does not grow). */
    default boolean isFixedSize()
    {
        return getBase() != null && getBase().isFixedSize();
    }

    default boolean isAllocated()
    {
        return true;
    }

    /**
     * Copies length elements from selfIndex into destArray at destIndex, one at a time (the typed
     * arrays copy whole chunks).
     */
    default void copyTo(long selfIndex, ArrayLike<?> destArray, long destIndex, long length)
    {
        @SuppressWarnings("unchecked")
        ArrayLike<Object> dest = (ArrayLike<Object>) destArray;
        for (long i = 0; i < length; i++)
        {
            dest.setItem(destIndex + i, getItem(selfIndex + i));
        }
    }

    /**
     * Copies length elements from sourceArray at sourceIndex into this array at selfIndex, one at
     * a time (the typed arrays copy whole chunks).
     */
    @SuppressWarnings("unchecked")
    default void copyFrom(long selfIndex, ArrayLike<?> sourceArray, long sourceIndex, long length)
    {
        for (long i = 0; i < length; i++)
        {
            setItem(selfIndex + i, (T) sourceArray.getItem(sourceIndex + i));
        }
    }

    default int getLength()
    {
        return (int) getLongLength();
    }

    default int size()
    {
        return getLength();
    }

    default long longSize()
    {
        return getLongLength();
    }

    default int getCount()
    {
        return getLength();
    }

    default T get(int index)
    {
        return getItem(index);
    }

    default void set(int index, T value)
    {
        setItem(index, value);
    }

    default T getItemAt(long index)
    {
        return getItem(index);
    }

    default void setItemAt(long index, T value)
    {
        setItem(index, value);
    }

    default <ArrayType> ArrayType asArray()
    {
        return unwrap();
    }

    default ArrayBase getBacking()
    {
        return getBase();
    }

    default ArrayBase getBackingBuffer()
    {
        return getBase();
    }
}
