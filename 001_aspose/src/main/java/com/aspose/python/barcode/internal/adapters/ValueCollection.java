/*
 * Presents the values of a TrackedMap's backing map as an ICollection, reading them live from that
 * map each time. Size comes from the owner, and each enumerator walks the current values
 * collection.
 */
package com.aspose.python.barcode.internal.adapters;

import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.arrays.SystemArray;

import java.util.Iterator;

// Value view over the backing map of a TrackedMap.
class ValueCollection implements ICollection {

    final TrackedMap owner;

    private Iterator valueIterator;

    ValueCollection(TrackedMap owner) {
        this.owner = owner;

        valueIterator = owner.map.values().iterator();
    }

    @Override
    public int size() {
        return owner.size();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public void copyTo(SystemArray array, int i) {
        // Values, duplicates included, are written into consecutive slots from i with no bounds or
        // null checks. The array must hold size() entries past i.
        for (Object value: owner.map.values()) {
            array.setValue(value, i++);
        }
    }

    @Override
    public IEnumerator enumerator() {
        return new IEnumerator() {

            private Iterator valueIterator = owner.map.values().iterator();

            @Override
            public Object next() {
                return valueIterator.next();
            }

            @Override
            public boolean hasNext() {
                return valueIterator.hasNext();
            }

            @Override
            public void reset() {
                // Starts a fresh iterator over the current values, so entries added since creation
                // are seen.
                valueIterator = owner.map.values().iterator();
            }

            @Override
            public void remove() {
                // Removes the entry holding this value from the backing map without touching
                // TrackedMap's modCount.
                valueIterator.remove();
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator iterator() {
        return enumerator();
    }
}
