package com.aspose.python.pdf.internal.imaging.internal.collections;

/**
 * A non-generic sequence that hands out an enumerator.
 */
public interface CopyableCollection extends Iterable {
    @Override
    ElementIterator iterator();
}
