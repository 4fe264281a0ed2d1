/*
 * Implements a mutable dictionary that keeps its entries in a RegionStats store while small and in
 * a KeyedStore once large. Every operation forwards to whichever store activeStore returns, and
 * exactly one of the two fields is non-null at any time. addItem and setItem are the only calls
 * that can trigger migrateToLarge. The switch is one-way: removing or clearing entries never
 * returns the list to the small store.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.KeyedStore;
import com.aspose.python.barcode.internal.collections.ObjectComparer;
import com.aspose.python.barcode.internal.collections.ValueComparer;

import java.util.Iterator;

// Starts with a small store and moves to a hashed store once it grows past the threshold
@Immutable
public class SwitchingList implements ICollection, IDictionary {
    /**
     * Ten entries still fit the small store; the eleventh added moves everything to the large one.
     */
    private static final int switchThreshold = 10;
    private RegionStats smallStore;
    private KeyedStore largeStore;
    /**
     * Kept so that the large store created on migration gets the same synchronized comparers as
     * one built by the constructor.
     */
    private boolean threadSafe;

    private IDictionary activeStore() {
        return smallStore == null ? largeStore : smallStore;
    }

    public SwitchingList() {
        this(0, false);
    }

    public SwitchingList(boolean threaded) {
        this(0, threaded);
    }

    public SwitchingList(int initialCapacity) {
        this(initialCapacity, false);
    }

    /**
     * Capacities up to 10 start small, while 11 goes straight to a KeyedStore sized 11. When
     * threaded is false, both comparers are passed as null.
     */
    public SwitchingList(int initialCapacity, boolean threaded) {
        threadSafe = threaded;
        ObjectComparer c = threaded ? ObjectComparer.getSynchronized() : null;
        ValueComparer vc = threaded ? ValueComparer.getSynchronized() : null;
        if (initialCapacity <= switchThreshold) {
            smallStore = new RegionStats(c);
        } else {
            largeStore = new KeyedStore(initialCapacity, vc, c);
        }
    }

    @Override
    public int size() {
        return activeStore().size();
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object getItem(Object index) {
        return activeStore().getItem(index);
    }

    @Override
    public void setItem(Object index, Object value) {
        activeStore().setItem(index, value);
        // The size is checked after the write, so the small store briefly holds eleven entries
        // before they are migrated.
        if (smallStore != null && size() > switchThreshold) {
            migrateToLarge();
        }
    }

    @Override
    public ICollection keys() {
        return activeStore().keys();
    }

    @Override
    public Object syncRoot() {
        return this;
    }

    @Override
    public ICollection values() {
        return activeStore().values();
    }

    @Override
    public void addItem(Object key, Object value) {
        activeStore().addItem(key, value);
        if (smallStore != null && size() > switchThreshold) {
            migrateToLarge();
        }
    }

    @Override
    public void clear() {
        activeStore().clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return activeStore().containsKey(key);
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        activeStore().copyTo(array, index);
    }

    @Override
    public IDictionaryEnumerator getIterator() {
        return activeStore().getIterator();
    }

    /**
     * The anonymous enumerable calls activeStore on each enumerator request, so it keeps working
     * after a migration replaces the store.
     */
    public IEnumerable getEnumerable() {
        return new IEnumerable() {
            @Override
            public IEnumerator enumerator() {
                return activeStore().getIterator();
            }

            @Override
            public Iterator<Object> iterator() {
                return enumerator();
            }
        };
    }

    @Override
    public void removeItem(Object key) {
        activeStore().removeItem(key);
    }

    /**
     * Copies the small store into a new KeyedStore, then clears and drops the small store, which
     * makes activeStore return the large one from then on.
     */
    private void migrateToLarge() {
        ObjectComparer c = this.threadSafe ? ObjectComparer.getSynchronized() : null;
        ValueComparer vc = this.threadSafe ? ValueComparer.getSynchronized() : null;
        largeStore = new KeyedStore(smallStore, vc, c);
        smallStore.clear();
        smallStore = null;
    }

    @Override
    public IEnumerator enumerator() {
        return getIterator();
    }

    @Override
    public Iterator<Object> iterator() {
        return getIterator();
    }
}
