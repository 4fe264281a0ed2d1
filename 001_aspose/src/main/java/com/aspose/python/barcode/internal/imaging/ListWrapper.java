package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.IList;

import java.util.Iterator;

/**
 * Forwards every list operation to the wrapped list. Indices and values pass through unchanged, so
 * range and null handling is whatever the inner list does.
 */
public class ListWrapper implements IList {
    protected final IList inner;

    /**
     * Stores the given list by reference, so edits through the wrapper change it.
     */
    public ListWrapper(IList collection) {
        this.inner = collection;
    }

    @Override
    public final int add(Object value) {
        return inner.add(value);
    }

    @Override
    public final void clear() {
        inner.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return inner.contains(value);
    }

    @Override
    public final int indexOf(Object value) {
        return inner.indexOf(value);
    }

    @Override
    public final void insert(int index, Object value) {
        inner.insert(index, value);
    }

    @Override
    public final boolean isFixedSize() {
        return inner.isFixedSize();
    }

    @Override
    public final boolean isSynchronized() {
        return inner.isSynchronized();
    }

    @Override
    public final Object get(int index) {
        return inner.get(index);
    }

    @Override
    public final void set(int index, Object value) {
        inner.set(index, value);
    }

    @Override
    public final void remove(Object obj) {
        inner.remove(obj);
    }

    @Override
    public final void removeAt(int index) {
        inner.removeAt(index);
    }

    @Override
    public final void copyTo(SystemArray array, int index) {
        inner.copyTo(array, index);
    }

    @Override
    public final int size() {
        return inner.size();
    }

    @Override
    public final boolean isReadOnly() {
        return inner.isReadOnly();
    }

    @Override
    public final Object syncRoot() {
        return inner.syncRoot();
    }

    @Override
    public final IEnumerator enumerator() {
        return inner.enumerator();
    }

    /**
     * The only member that is not final. The inner list's enumerator serves as the Java iterator,
     * so both traversals see the same sequence.
     */
    @Override
    public Iterator iterator() {
        return enumerator();
    }
}
