/*
 * Contract for a typed, countable collection that can be changed, searched and copied into a typed
 * array, enumerated through GenericEnumerable.
 */
package com.aspose.python.barcode.internal.collections2;

public interface GenericCollection<T> extends GenericEnumerable<T>
{

    //~ Methods ------------------------------------------------------------------------------------

    int size();

    boolean isReadOnly();

    void add3(T item);

    void clear();

    boolean remove2(T item);

    void copyTo(T[] array, int arrayIndex);

    boolean contains2(T item);

}
