/*
 * Generic array of any element class over an ArrayWrapper. ArrayBase.create uses it for element
 * types that have no primitive-backed subclass. Items are read and written by int or long index,
 * iteration runs forward over the storage, and convert maps each item through a Converter into a
 * new ObjectArray of another element type. Copies check bounds, then use a storage-to-storage copy
 * for ArrayBase targets, an item loop through ArrayLike for other non-views, or a hand-off of a
 * view's unwrapped object to storage.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.iterators.ForwardObjectEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Converter;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayWrapper;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

public class ObjectArray<T>
        extends ArrayBase
        implements ArrayLike<T>, IEnumerable<T> {
    /**
     * Kept so that deepClone can build a copy with the same element class.
     */
    private final Class<T> elementType;
    /**
     * The same object as the inherited storage, under its typed class, so item access needs no
     * cast.
     */
    private final ArrayWrapper<T> typedStorage;
    private static final String lengthName = "length";

    /**
     * When no fill is given, DefaultValue.forType supplies one for the element class.
     */
    public ObjectArray(final Class<T> elementType, final long length) {
        this(elementType, length, DefaultValue.<T>forType(elementType));
    }

    public ObjectArray(final Class<T> elementType, final long length, final T fill) {
        this(elementType, length, fill, ImageOptions.createDefault());
    }

    public ObjectArray(final Class<T> elementType, final long length, final ImageOptions context) {
        this(elementType, length, DefaultValue.<T>forType(elementType), context);
    }

    public ObjectArray(final Class<T> elementType, final long length, final T fill, final ImageOptions context) {
        // The ArrayWrapper is created here, which makes the cast to typedStorage hold.
        super(context != null ? context : ImageOptions.createDefault(), new ArrayWrapper<T>(length, context, elementType, fill));
        this.elementType = elementType;
        this.typedStorage = (ArrayWrapper<T>) this.storage;
    }

    @Override
    public T getItem(final int index) {
        return this.typedStorage.getItem(index);
    }

    @Override
    public void setItem(final int index, final T value) {
        this.typedStorage.setItem(index, value);
    }

    @Override
    public T getItem(final long index) {
        return this.typedStorage.getItem(index);
    }

    @Override
    public void setItem(final long index, final T value) {
        this.typedStorage.setItem(index, value);
    }

    public T getValue(final long index) {
        // Same lookup as getItem(long), under the name the other typed arrays use.
        return this.typedStorage.getItem(index);
    }

    public void setValue(long index, T value) {
        this.typedStorage.setItem(index, value);
    }

    @Override
    public boolean isView() {
        // Returns false, so other arrays copy into this one through storage or item loops, never
        // the view branch.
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
    public final Enumerator<T> iterator() {
        // Each call returns a new enumerator over the shared storage. Several iterations can run
        // one after another.
        return new ForwardObjectEnumerator<T>(typedStorage, true);
    }

    /**
     * Builds a default-filled ObjectArray of outputType with the same length and context. It then
     * overwrites positions 0, 1, 2 and so on in order with the converted items, so a 3-item array
     * calls the converter three times. If the converter throws, the partly filled result is never
     * returned.
     */
    public final <TOutput> ObjectArray<TOutput> convert(final Class<TOutput> outputType, final Converter<T, TOutput> converter) {
        if (converter == null) {
            throw new ArgumentNullException("converter", "converter is null.");
        }
        final long length = getLongLength();
        final ObjectArray<TOutput> result = new ObjectArray<TOutput>(outputType, length, context);
        for (long i = 0; i < length; i++) {
            result.setItem(i, converter.convert(getItem(i)));
        }
        return result;
    }

    @Override
    public final void copyTo(final long selfIndex, final ArrayLike destArray, final long destIndex, final long length) {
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
        if (!destArray.isView()) {
            if (destArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(this.storage, selfIndex, destArray.getBase().storage, destIndex, length);
                // Returns at once so the storage copy is not followed by the item loop.
                return;
            }

            long sourceIndex = selfIndex;
            long targetIndex = destIndex;
            // Counts length down while both indexes rise, copying items in ascending order one
            // setItem call at a time.
            for (long i = length; i-- > 0; ) {
                destArray.setItem(targetIndex++, this.getItem(sourceIndex++));
            }
            return;
        }
        // Only view destinations reach this line. Their unwrapped object is handed to this array's
        // storage.
        this.storage.copyTo(selfIndex, destArray.<Object>unwrap(), destIndex, length);
    }

    @Override
    public final void copyFrom(final long selfIndex, final ArrayLike<?> sourceArray, final long sourceIndex, long length) {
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
        // The source length is read once and reused both for the bounds check and as the loop
        // limit below.
        final long sourceLength = sourceArray.getLongLength();
        if (sourceIndex + length > sourceLength) {
            throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
        }

        if (!sourceArray.isView()) {
            if (sourceArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(sourceArray.getBase().storage, sourceIndex, this.storage, selfIndex, length);
                return;
            }
            long destIndex = selfIndex;
            // The loop ends when length reaches zero or the source runs out. After the bounds
            // check above, length always reaches zero first: sourceIndex 1 with length 2 copies
            // items 1 and 2, then returns inside the loop. A zero length skips the loop.
            for (long i = sourceIndex; length > 0 && i < sourceLength; i++) {
                // Because of erasure the cast to T is not checked at run time, so each item
                // reaches storage as the source returned it.
                this.setItem(destIndex++, (T) sourceArray.getItem(i));
                if (--length <= 0) {
                    return;
                }
            }
            return;
        }
        // A view source is unwrapped and its items are pulled in by this array's storage.
        this.storage.copyFrom(selfIndex, sourceArray.<Object>unwrap(), sourceIndex, length);
    }

    @Override
    public final Object deepClone() {
        // The clone has the same element class, length and context. It starts with the type's
        // default value, then every item is copied in through the full-length copyTo.
        final ObjectArray<T> newArray = new ObjectArray<T>(elementType, getLongLength(), context);
        this.copyTo(newArray);
        return newArray;
    }
}
