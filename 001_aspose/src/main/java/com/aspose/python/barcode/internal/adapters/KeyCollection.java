/*
 * Presents the keys of a TrackedMap's backing map as an ICollection. It reads that map live
 * instead of holding a copy: size comes from the owner, and each enumerator walks the current key
 * set.
 */
package com.aspose.python.barcode.internal.adapters;

import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.arrays.SystemArray;

import java.util.Iterator;

// Key view over the backing map of a TrackedMap.
class KeyCollection implements ICollection {

    final TrackedMap owner;

    private Iterator keyIterator;

    KeyCollection(TrackedMap owner) {
        this.owner = owner;

        keyIterator = owner.map.keySet().iterator();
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
        // No bounds or null checks happen here. Keys go into consecutive slots from i, in the
        // backing map's iteration order, so the array must have room for size() entries past i.
        for (Object key : owner.map.keySet()) {
            array.setValue(key, i++);
        }
    }

    @Override
    public IEnumerator enumerator() {
        return new IEnumerator() {

            private Iterator keyIterator = owner.map.keySet().iterator();

            @Override
            public Object next() {
                return keyIterator.next();
            }

            @Override
            public boolean hasNext() {
                return keyIterator.hasNext();
            }

            @Override
            public void reset() {
                keyIterator = owner.map.keySet().iterator();
            }

            @Override
            public void remove() {
                // Removes the key and its entry straight from the backing map without touching
                // TrackedMap's modCount.
                keyIterator.remove();
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator iterator() {
        return enumerator();
    }
}
