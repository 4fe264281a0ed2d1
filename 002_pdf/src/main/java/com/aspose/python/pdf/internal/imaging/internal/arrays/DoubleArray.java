/*
 * Double array over DoubleArrayStorage that implements FloatArrayWritable, reading and writing
 * doubles by int or long index. Its copyTo and copyFrom check bounds, then move elements in one of
 * three ways: storage-to-storage when the other array unwraps to an ArrayBase, a per-element loop
 * through FloatArrayWritable for other non-views, or a hand-off of a view's unwrapped object to
 * storage. The boxed getItem, setItem and getValue members all route to the primitive accessors.
 * deepClone copies into a fresh array of the same length and context.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.storage.DoubleArrayStorage;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

public class DoubleArray
        extends ArrayBase
        implements FloatArrayWritable, ArrayLike<Double> {
    /**
     * The inherited storage under its concrete type, so each double access skips a cast.
     */
    private final DoubleArrayStorage doubleStorage;
    private static final String lengthName = "length";

    public DoubleArray(final long length) {
        this(length, 0d);
    }

    public DoubleArray(final long length, final Double fill) {
        this(length, fill, ImageOptions.createDefault());
    }

    public DoubleArray(final long length, final ImageOptions context) {
        this(length, 0d, context);
    }

    public DoubleArray(final long length, final Double fill, final ImageOptions context) {
        // The storage is created here as DoubleArrayStorage, so the cast below holds. A null
        // context becomes the default options for the base class.
        super(context != null ? context : ImageOptions.createDefault(), new DoubleArrayStorage(length, context, fill));
        this.doubleStorage = (DoubleArrayStorage) storage;
    }

    public Double getValue(final int index) {
        return getDouble(index);
    }

    @Override
    public void setItem(final int index, final Double value) {
        // The Double is unboxed for setDouble, so a null value throws NullPointerException.
        setDouble(index, value);
    }

    public Double getValue(final long index) {
        return getDoubleAt(index);
    }

    @Override
    public void setItem(long index, Double value) {
        // Unboxes like the int overload, but goes to setDoubleAt for indexes beyond the int range.
        setDoubleAt(index, value);
    }

    @Override
    public final double getDouble(int index) {
        return doubleStorage.getDouble(index);
    }

    @Override
    public final void setDouble(int index, double value) {
        doubleStorage.setDouble(index, value);
    }

    @Override
    public final double getDoubleAt(long index) {
        return doubleStorage.getDoubleAt(index);
    }

    @Override
    public final void setDoubleAt(long index, double value) {
        doubleStorage.setDoubleAt(index, value);
    }

    @Override
    public boolean isView() {
        // Returns false, so copies from other arrays into this one take their storage or loop
        // branch.
        return false;
    }

    @Override
    public <ArrayType> ArrayType unwrap() {
        // noinspection unchecked
        return (ArrayType) this;
    }

    @Override
    public ArrayBase getBase() {
        return this;
    }

    @Override
    public final void copyTo(final long selfIndex, final ArrayLike<?> destArray, final long destIndex, final long length) {
        // Bounds are checked in full before any element moves. A zero length passes every check at
        // any in-range index and copies nothing.
        if (destArray == null) {
            throw new ArgumentNullException("destArray", "destination array is null.");
        }
        if (selfIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        }
        if (destIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");
        }
        if (length < 0L) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        if (selfIndex + length > this.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        if (destIndex + length > destArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
        }
        // Typed arrays are copied storage to storage. Other non-view arrays must implement
        // FloatArrayWritable for the cast in the loop branch.
        if (!destArray.isView()) {
            if (destArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(this.storage, selfIndex, destArray.getBase().storage, destIndex, length);
            } else {
                final FloatArrayWritable destBuffer = (FloatArrayWritable) destArray;
                long sourceIndex = selfIndex;
                long targetIndex = destIndex;
                // Counts length down while both indexes rise. selfIndex 2, destIndex 0 and length
                // 3 writes elements 2, 3 and 4 into positions 0, 1 and 2.
                for (long i = length; i-- > 0; ) {
                    destBuffer.setDoubleAt(targetIndex++, this.getDoubleAt(sourceIndex++));
                }
            }
        } else {
            // A view destination is unwrapped, and this array's storage writes into it.
            this.storage.copyTo(selfIndex, destArray.<Object>unwrap(), destIndex, length);
        }
    }

    @Override
    public final void copyFrom(final long selfIndex, final ArrayLike<?> sourceArray, final long sourceIndex, final long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray", "source array is null.");
        }
        if (selfIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        }
        if (sourceIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");
        }
        if (length < 0L) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        if (selfIndex + length > this.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        if (sourceIndex + length > sourceArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
        }

        if (!sourceArray.isView()) {
            if (sourceArray.unwrap() instanceof ArrayBase) {
                // The source's storage is the copy origin here, with this array's storage as the
                // target.
                ArrayCopyHelper.copy(sourceArray.getBase().storage, sourceIndex, this.storage, selfIndex, length);
            } else {
                final FloatArrayWritable sourceBuffer = (FloatArrayWritable) sourceArray;
                long destIndex = selfIndex;
                // Walks source positions sourceIndex through sourceIndex + length - 1, while
                // destIndex steps up from selfIndex.
                for (long i = sourceIndex; i < sourceIndex + length; i++) {
                    this.setDoubleAt(destIndex++, sourceBuffer.getDoubleAt(i));
                }
            }
        } else {
            this.storage.copyFrom(selfIndex, sourceArray.<Object>unwrap(), sourceIndex, length);
        }
    }

    @Override
    public final Object deepClone() {
        // The clone is zero-filled at first, then overwritten with every element through the
        // full-length copyTo.
        final DoubleArray newArray = new DoubleArray(this.getLongLength(), context);
        this.copyTo(newArray);
        return newArray;
    }

    @Override
    public Double getItem(final long index) {
        // Boxes the value read by getDoubleAt.
        return getValue(index);
    }

    @Override
    public Double getItem(final int index) {
        return getValue(index);
    }
}
