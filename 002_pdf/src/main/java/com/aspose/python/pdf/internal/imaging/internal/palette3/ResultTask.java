package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * A condition on an item.
 */
public interface ResultTask<T> {
    boolean accept(T item);
}
