/*
 * An ordered, double-ended list of stroke items; descendingIterator walks it from last to first.
 */
package com.aspose.python.barcode.internal.stroke;

import java.util.Iterator;

public interface ItemList {
    void addFirst(StrokeItem item);

    void addLast(StrokeItem item);

    ItemList copy();

    Iterator<StrokeItem> iterator();

    Iterator<StrokeItem> descendingIterator();

    int size();

    void clear();
}
