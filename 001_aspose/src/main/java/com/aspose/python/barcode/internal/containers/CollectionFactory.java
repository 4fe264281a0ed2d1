/*
 * Creates keyed collections with fixed comparers: the three KeyedStore factories (empty, copied
 * from another store, or presized to a capacity) compare keys by current culture ignoring case,
 * while newStore builds a KeyedSet with the default ObjectComparer.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.collections.KeyedSet;
import com.aspose.python.barcode.internal.collections.KeyedStore;
import com.aspose.python.barcode.internal.collections.ObjectComparer;

public class CollectionFactory {
    public static KeyedStore newList() {
        return new KeyedStore(StringComparer.getCurrentCultureIgnoreCase());
    }

    public static KeyedStore newListFrom(KeyedStore copy) {
        return new KeyedStore(copy, StringComparer.getCurrentCultureIgnoreCase());
    }

    public static KeyedStore newListWithCapacity(int capacity) {
        return new KeyedStore(capacity, StringComparer.getCurrentCultureIgnoreCase());
    }

    public static KeyedSet newStore() {
        return new KeyedSet(ObjectComparer.getDefault());
    }
}
