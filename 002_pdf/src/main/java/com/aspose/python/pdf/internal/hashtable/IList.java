/*
 * Declares a non-generic list in the .NET style with access by index; removal goes by value
 * through removeItem or by position through removeAt.
 */
package com.aspose.python.pdf.internal.hashtable;

/**
 * A non-generic list with access by index.
 */
public interface IList extends ICollection {
    Object get_Item(int index);

    void set_Item(int index, Object value);

    int addItem(Object value);

    boolean contains(Object value);

    void clear();

    int indexOf(Object value);

    void insertItem(int index, Object value);

    void removeItem(Object value);

    void removeAt(int index);

    boolean isFixedSize();

    boolean isReadOnly();
}
