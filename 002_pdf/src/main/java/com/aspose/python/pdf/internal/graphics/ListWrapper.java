package com.aspose.python.pdf.internal.graphics;

import java.util.Iterator;
import java.util.List;

/**
 * Base of the record and entry lists (the .NET CollectionBase): the items are kept in the list
 * the subclass hands to the constructor, which getList returns.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ListWrapper implements Iterable<Object> {
    private final List list;

    protected ListWrapper(List list) {
        this.list = list;
    }

    /**
     * The backing list itself, not a copy.
     */
    public List getList() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public Object get(int index) {
        return list.get(index);
    }

    public void addItem(Object item) {
        list.add(item);
    }

    public void clear() {
        list.clear();
    }

    @Override
    public Iterator<Object> iterator() {
        return list.iterator();
    }
}
