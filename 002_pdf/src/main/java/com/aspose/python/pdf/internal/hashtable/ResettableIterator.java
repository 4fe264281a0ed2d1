package com.aspose.python.pdf.internal.hashtable;

import java.util.Iterator;

/**
 * An enumerator in the hasNext/next style of this library: hasNext moves to the next item and
 * next returns the current one. reset moves back before the first item.
 */
public interface ResettableIterator<T> extends Iterator<T> {
    void reset();
}
