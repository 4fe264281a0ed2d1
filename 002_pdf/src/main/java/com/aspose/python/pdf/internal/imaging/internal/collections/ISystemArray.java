/*
 * Extends ICollection with reads, writes, insertion and removal of objects by index; add returns
 * an int, and two flags report whether the size or the items may change.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

/**
 * A non-generic list with access by index.
 */
public interface ISystemArray extends ICollection {
    Object getItem(int index);

    void setItem(int index, Object value);

    int add(Object value);

    boolean contains(Object value);

    void clear();

    int indexOf(Object value);

    void insert(int index, Object value);

    void remove(Object value);

    void removeAt(int index);

    boolean isFixedSize();

    boolean isReadOnly();
}
