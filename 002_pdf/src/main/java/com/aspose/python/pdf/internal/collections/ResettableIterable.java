package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;

/**
 * A sequence whose enumerator can be reset.
 */
public interface ResettableIterable<T> extends Iterable<T> {
    @Override
    ResettableIterator<T> iterator();
}
