package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.collections2.GenericList2;

/**
 * The working set of items, such as the leaves of a colour tree, that can be counted and taken
 * out one by one.
 */
public class RegionStats<T> extends GenericList2<T> {
    public int count() {
        return size();
    }

    /**
     * Takes out the first item equal to the given one; false when there is none.
     */
    public boolean removeItem(T item) {
        return remove(item);
    }
}
