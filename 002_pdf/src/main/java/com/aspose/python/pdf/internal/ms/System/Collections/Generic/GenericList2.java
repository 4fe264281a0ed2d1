package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * A typed collection that can be counted, changed and copied into an array.
 */
public interface GenericList2<T> extends IEnumerable<T> {
    int size();

    boolean isReadOnly();

    void addItem(T item);

    void clear();

    boolean containsItem(T item);

    void copyToTArray(T[] array, int arrayIndex);

    boolean removeItem(T item);
}
