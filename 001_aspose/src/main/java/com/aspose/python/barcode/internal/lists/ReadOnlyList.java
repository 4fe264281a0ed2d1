/*
 * Wraps another GenericList and exposes it read-only. Reads such as size, getAt, indexOf2, copyTo
 * and enumeration forward to the wrapped list. add3, clear, insert, contains2, removeAt, setAt and
 * the untyped insertValue, addItem and indexOfValue throw NotSupportedException. The wrapped list
 * is the only state, so changes made to it directly show through this view.
 */
package com.aspose.python.barcode.internal.lists;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList;

import java.util.Iterator;

@Immutable
public class ReadOnlyList<T> implements GenericList<T> {
    private GenericList<T> inner;

    /**
     * A null list is rejected so every forwarding call below can rely on having a wrapped list.
     */
    public ReadOnlyList(GenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.inner = list;
    }

    @Override
    public void add3(T item) {
        throw new NotSupportedException();
    }

    @Override
    public void clear() {
        throw new NotSupportedException();
    }

    /**
     * Unlike the other changing methods, this one forwards to the wrapped list and returns its
     * result.
     */
    @Override
    public boolean remove2(T item) {
        return inner.remove2(item);
    }

    @Override
    public void copyTo(T[] dest, int index) {
        inner.copyTo(dest, index);
    }

    @Override
    public GenericEnumerator<T> getTypedEnumerator() {
        return inner.getTypedEnumerator();
    }

    @Override
    public int indexOf2(T item) {
        return inner.indexOf2(item);
    }

    @Override
    public void insert(int index, T item) {
        throw new NotSupportedException();
    }

    @Override
    public boolean contains2(T item) {
        throw new NotSupportedException();
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException();
    }

    @Override
    public int size() {
        return inner.size();
    }

    protected GenericList<T> getInner() {
        return inner;
    }

    @Override
    public T getAt(int index) {
        return inner.getAt(index);
    }

    @Override
    public void setAt(int index, T value) {
        throw new NotSupportedException();
    }

    /**
     * Reports true, as isFixedSize below does, matching the methods that throw.
     */
    @Override
    public boolean isReadOnly() {
        return true;
    }

    public int indexOfValue(Object value) {
        throw new NotSupportedException();
    }

    public void insertValue(int i, Object value) {
        throw new NotSupportedException();
    }

    public void addItem(Object value) {
        throw new NotSupportedException();
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSelf() {
        return this;
    }

    public boolean isFixedSize() {
        return true;
    }

    /**
     * Both enumerator and iterator return the wrapped list's typed enumerator, so iteration
     * reflects its current contents.
     */
    @Override
    public IEnumerator enumerator() {
        return getTypedEnumerator();
    }

    @Override
    public Iterator<T> iterator() {
        return getTypedEnumerator();
    }
}
