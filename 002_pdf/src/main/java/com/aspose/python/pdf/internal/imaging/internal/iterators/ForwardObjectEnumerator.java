/*
 * Walks an array wrapper forward from its start, or from a given position, reading and writing
 * objects at the current element.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayWrapper;

/**
 * Forward enumerator.
 */
public final class ForwardObjectEnumerator<T> extends ObjectEnumeratorBase<T> {

    public ForwardObjectEnumerator(ArrayWrapper<T> array, boolean readOnly) {
        super(array, readOnly, false);
    }

    /**
     * The first hasNext call lands on position itself.
     */
    public ForwardObjectEnumerator(ArrayWrapper<T> array, int position, boolean readOnly) {
        super(array, position, readOnly, false);
    }
}
