package com.aspose.python.pdf.internal.imaging.internal.arrays;

/**
 * An array of elements, held in array storage or wrapped by a view, that the typed arrays copy
 * between. A view hands its unwrapped object to the storage; any other array shares its ArrayBase.
 */
public interface ArrayLike<T>
{
    long getLongLength();

    boolean isView();

    <ArrayType> ArrayType unwrap();

    ArrayBase getBase();

    Object getItem(int index);

    Object getItem(long index);

    void setItem(int index, T value);

    void setItem(long index, T value);

    void copyTo(long selfIndex, ArrayLike<?> destArray, long destIndex, long length);

    void copyFrom(long selfIndex, ArrayLike<?> sourceArray, long sourceIndex, long length);
}
