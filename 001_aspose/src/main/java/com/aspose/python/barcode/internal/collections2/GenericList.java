/*
 * Contract for a typed collection with positional access, where elements can be found, inserted,
 * removed, read and replaced by index.
 */
package com.aspose.python.barcode.internal.collections2;

public interface GenericList<T> extends GenericCollection<T>
{

    //~ Methods ------------------------------------------------------------------------------------

    int indexOf2(T item);

    void insert(int index, T item);

    void removeAt(int index);

    T getAt(int index);

    void setAt(int index, T item);
}
