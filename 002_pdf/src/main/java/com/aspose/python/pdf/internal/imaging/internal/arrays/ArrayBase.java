/*
 * Base of the typed large arrays. Each instance holds an ArrayCopyHelper storage, which keeps the
 * elements, capacity, fixed-size flag and chunked ranges. It also holds an ImageOptions context
 * that subclasses pass on to the arrays they create. Length, capacity and disposal forward
 * straight to that storage. Element copying is left to subclasses through the four-argument copyTo
 * and copyFrom. The static create factory picks a primitive-backed subclass from the element class
 * and falls back to ObjectArray for any other type.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

public abstract class ArrayBase implements DeepCloneable, Disposable {
    /**
     * Shared with subclasses, which cast it once in their constructors to their own storage type.
     * Copy methods reach another array's storage through getBase().
     */
    protected final ArrayCopyHelper<?> storage;
    protected final ImageOptions context;

    /**
     * Copies every element, starting at index 0 on both sides. The subclass overload rejects a
     * destination shorter than this array.
     */
    public final void copyTo(final ArrayLike<?> destArray) {
        copyTo(0, destArray, 0, getLongLength());
    }

    public final void copyTo(final ArrayLike<?> destArray, final long length) {
        copyTo(0, destArray, 0, length);
    }

    public final void copyTo(final ArrayLike<?> destArray, final long destIndex, final long length) {
        copyTo(0, destArray, destIndex, length);
    }

    public abstract void copyTo(final long selfIndex, final ArrayLike<?> destArray, final long destIndex, final long length);

    public abstract void copyFrom(final long selfIndex, final ArrayLike<?> sourceArray, final long sourceIndex, final long length);

    /**
     * The storage is taken as given. Subclasses build it and hand it in here.
     */
    public ArrayBase(final ImageOptions context, final ArrayCopyHelper<?> storage) {
        // A null context is replaced with the default options, so context is never null once the
        // constructor returns.
        this.context = context != null ? context : ImageOptions.createDefault();
        this.storage = storage;
    }

    /**
     * Narrows the long storage length to int. Use getLongLength where the full value is needed.
     */
    public int getLength() {
        return (int) storage.getLength();
    }

    public long getLongLength() {
        return storage.getLength();
    }

    /** The length as an int, as the sequences of the typed arrays also report it. */
    public int size() {
        return getLength();
    }

    public int getCount() {
        return getLength();
    }

    public final long getCapacity() {
        return storage.getCapacity();
    }

    public final void setCapacity(final long value) {
        this.storage.setCapacity(value);
    }

    public final boolean isFixedSize() {
        return storage.isFixedSize();
    }

    public final void setFixedSize(boolean value) {
        this.storage.setFixedSize(value);
    }

    @Override
    public final void dispose() {
        this.storage.dispose();
    }

    /**
     * Only a window [offset, offset + count) that lies inside the array reaches storage. With a
     * 10-element array, offset 8 and count 4 fails the third check because 12 > 10, while offset
     * 10 with count 0 passes. readOnly is passed through to storage unchanged.
     */
    public final IEnumerable<ArrayChunk> getRange(long offset, long count, final boolean readOnly) {
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of current array.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }
        if (offset + count > getLongLength()) {
            throw new ArgumentException(
                    "count",
                    "count is greater than the number of elements from offset to the end of current array."
            );
        }
        return this.storage.getRange(offset, count, readOnly);
    }

    /**
     * Passes a null fill. The numeric branches turn that into zero, and ObjectArray receives the
     * null as is.
     */
    public static <T> ArrayLike<T> create(final Class elementType, final int length) {
        return create(elementType, length, null, ImageOptions.createDefault());
    }

    public static <T> ArrayLike<T> create(
            final Class elementType,
            final long length,
            final T fill,
            final ImageOptions context
    ) {
        // Both primitive and boxed classes match, so int.class and Integer.class both give an
        // IntArray. A null fill becomes zero of the matching type.
        if (elementType == byte.class || elementType == Byte.class) {
            return (ArrayLike<T>) new ByteArray(length, (fill != null ? (Byte) fill : 0), context);
        }
        if (elementType == short.class || elementType == Short.class) {
            return (ArrayLike<T>) new ShortArray(length, (fill != null ? (Short) fill : 0), context);
        }
        if (elementType == int.class || elementType == Integer.class) {
            return (ArrayLike<T>) new IntArray(length, (fill != null ? (Integer) fill : 0), context);
        }
        if (elementType == float.class || elementType == Float.class) {
            return (ArrayLike<T>) new FloatArray(length, (fill != null ? (Float) fill : 0f), context);
        }
        if (elementType == double.class || elementType == Double.class) {
            return (ArrayLike<T>) new DoubleArray(length, (fill != null ? (Double) fill : 0d), context);
        }
        // Any class not matched above lands here with the fill passed unchanged. That includes
        // char and boolean as well as reference types.
        return new ObjectArray(elementType, length, fill, context);
    }
}
