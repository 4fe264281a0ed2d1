/*
 * Declares an index-based, nongeneric list on top of ICollection: positional get, set, insert and
 * removal, plus membership and search.
 */
package com.aspose.python.barcode.internal.collections;

public interface IList extends ICollection
{
    boolean isFixedSize();
    boolean isSynchronized();
    Object get(int Index);
    void set(int Index, Object object);
    int add(Object object);
    void remove(Object object);
    void insert(int index, Object object);
    void removeAt(int index);
    void clear();
    boolean contains(Object object);
    int indexOf(Object object);
}
