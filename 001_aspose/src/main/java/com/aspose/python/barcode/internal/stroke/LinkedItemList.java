/*
 * An ItemList backed by a LinkedList. Its iterators support remove, which the strokers and
 * ShapeBase.skip rely on to empty lists as they go.
 */
package com.aspose.python.barcode.internal.stroke;

import java.util.Iterator;
import java.util.LinkedList;

public class LinkedItemList implements ItemList {
    private LinkedList<StrokeItem> items = new LinkedList<>();

    @Override
    public void addFirst(StrokeItem item) {
        this.items.addFirst(item);
    }

    @Override
    public void addLast(StrokeItem item) {
        this.items.addLast(item);
    }

    @Override
    public ItemList copy() {
        // Each item is duplicated together with its coordinate array, so changes to the copy never
        // reach this list.
        LinkedItemList c = new LinkedItemList();
        for (StrokeItem item : this.items) {
            c.items.add(new StrokeItem(item));
        }
        return c;
    }

    @Override
    public Iterator<StrokeItem> iterator() {
        return this.items.listIterator();
    }

    @Override
    public Iterator<StrokeItem> descendingIterator() {
        return this.items.descendingIterator();
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public void clear() {
        this.items.clear();
    }
}
