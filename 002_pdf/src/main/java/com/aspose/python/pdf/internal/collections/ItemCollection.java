package com.aspose.python.pdf.internal.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list whose changes go through insertItem and setItem (the .NET
 * Collection&lt;T&gt;), so that a subclass can act on every item that comes in.
 */
public class ItemCollection<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<T>();

    public int size() {
        return items.size();
    }

    public T get_Item(int index) {
        return items.get(index);
    }

    public void set_Item(int index, T item) {
        setItem(index, item);
    }

    public void addItem(T item) {
        insertItem(items.size(), item);
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    protected void insertItem(int index, T item) {
        items.add(index, item);
    }

    protected void setItem(int index, T item) {
        items.set(index, item);
    }
}
