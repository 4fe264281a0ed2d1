/*
 * Exposes the element at the current position as a typed object through the Enumerator interface,
 * with hasNext from the base class doing the advancing. Callers must therefore call hasNext before
 * each next, since next only reads and never moves the walk.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * Base class for enumerators with predefined value type.
 *
 * @param <T> Element type.
 */
public abstract class ObjectEnumeratorBase<T> extends BlockEnumeratorBase implements Enumerator<T> {

    protected ObjectEnumeratorBase(ArrayCopyHelper<T> array, boolean readOnly, boolean reverse) {
        super(array, readOnly, reverse);
    }

    public ObjectEnumeratorBase(ArrayCopyHelper<T> array, int position, boolean readOnly, boolean reverse) {
        super(array, position, readOnly, reverse);
    }

    /**
     * Get current value from iterator.
     */
    @Override
    public final T next() {
        Object[] block = (Object[]) getCachedBlock();
        if (block == null) {
            // Without a cached block, before the first step or past either end, the array's
            // default value is returned, cast to T unchecked.
            return (T) array.getDefaultValue();
        }

        // Offset within the chunk is position % chunkSize; with chunkSize 64, position 130 is slot
        // 2.
        return (T) block[(int) (position % array.chunkSize)];
    }

    /**
     * Set current value in iterator.
     */
    public final void set(T item) {
        // Writes are refused for read-only walks before any block is touched.
        if (readOnly) {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        Object[] block = (Object[]) getCachedBlock();
        if (block == null) {
            // With no cached block the write is dropped without error.
            return;
        }
        block[(int) (position % array.chunkSize)] = item;
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void dispose() {
    }
}
