package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * A typed collection with access by index.
 */
public interface IGenericList<T> extends GenericList2<T> {
    T get_Item(int index);

    void set_Item(int index, T value);

    int indexOfItem(T item);

    void insertItem(int index, T item);

    void removeAt(int index);
}
