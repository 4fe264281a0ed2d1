package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;

/**
 * An enumerator: hasNext moves to the next element, next returns it, reset starts over.
 */
public interface ElementIterator<T> extends ResettableIterator<T> {
}
