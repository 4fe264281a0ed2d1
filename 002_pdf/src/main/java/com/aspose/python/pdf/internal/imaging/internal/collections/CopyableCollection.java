package com.aspose.python.pdf.internal.imaging.internal.collections;

/**
 * A sequence that hands out an enumerator.
 */
public interface CopyableCollection<T> extends Iterable<T> {
    @Override
    ElementIterator<T> iterator();
}
