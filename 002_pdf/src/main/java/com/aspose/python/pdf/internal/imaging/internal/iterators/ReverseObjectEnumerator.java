/*
 * Walks a chunked array backward from its end, or from a given position, reading and writing
 * objects at the current element.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

public final class ReverseObjectEnumerator<T> extends ObjectEnumeratorBase<T> {

    public ReverseObjectEnumerator(ArrayCopyHelper array, boolean readOnly) {
        super(array, readOnly, true);
    }

    /**
     * The first hasNext call moves to position minus one.
     */
    public ReverseObjectEnumerator(ArrayCopyHelper array, int position, boolean readOnly) {
        super(array, position, readOnly, true);
    }
}
