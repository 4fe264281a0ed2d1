/*
 * Lets code hand out an IGenericList that callers can query but not change. The constructor
 * rejects null, and from then on size, lookups, copying and iteration all consult the single
 * wrapped list, while the six mutating members throw.
 */
package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

/**
 * A read-only view of a list: reads go to the wrapped list, so its later changes show through,
 * and every change made through the view throws NotSupportedException.
 */
public class ReadOnlyCollection<T> implements IGenericList<T> {
    private final IGenericList<T> list;

    /**
     * A null list fails here with ArgumentNullException2, so later reads never meet a null field.
     */
    public ReadOnlyCollection(IGenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException2("list");
        }
        this.list = list;
    }

    @Override
    public T get_Item(int index) {
        // Range checking is left to the wrapped list, so a bad index fails however that list
        // fails.
        return list.get_Item(index);
    }

    @Override
    public void set_Item(int index, T value) {
        throw new NotSupportedException3("Collection is read-only.");
    }

    @Override
    public int indexOfItem(T item) {
        return list.indexOfItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        throw new NotSupportedException3("Collection is read-only.");
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException3("Collection is read-only.");
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isReadOnly() {
        // This is always true, whatever the wrapped list's own isReadOnly answers.
        return true;
    }

    @Override
    public void addItem(T item) {
        throw new NotSupportedException3("Collection is read-only.");
    }

    @Override
    public void clear() {
        throw new NotSupportedException3("Collection is read-only.");
    }

    @Override
    public boolean containsItem(T item) {
        return list.containsItem(item);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        // The copy writes into the caller's array; only the wrapped list is kept from change.
        list.copyToTArray(array, arrayIndex);
    }

    @Override
    public boolean removeItem(T item) {
        throw new NotSupportedException3("Collection is read-only.");
    }

    @Override
    public Enumerator<T> iterator() {
        // The wrapped list supplies the enumerator, so iteration sees its current items.
        return list.iterator();
    }
}
