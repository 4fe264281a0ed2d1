/*
 * Adapts any java.util.Map to the HashtableBase dictionary API by passing reads and writes through
 * to the wrapped map and keeping a modification count. Writes made through this adapter raise that
 * count. Each enumerator from createEnumerator records the count when it is created, and its
 * hasNext throws once the count differs. When the wrapped map is itself a HashtableBase, that
 * map's count is reported instead. The key and value views are KeyCollection and ValueCollection
 * objects that read the same backing map.
 */
package com.aspose.python.barcode.internal.adapters;

import com.aspose.python.barcode.internal.collections.HashtableBase;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.MapEntry;
import com.aspose.python.barcode.internal.collections2.GenericEqualityComparer;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.fixup.ObjectInfo;
import com.aspose.python.barcode.internal.fixup.StreamingContext;
import com.aspose.python.barcode.internal.arrays.SystemArray;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Exposes a java.util.Map as a dictionary and counts modifications so enumerators can detect changes.
public class TrackedMap extends HashtableBase {

    /**
     * The wrapped map is used directly, never copied, and KeyCollection and ValueCollection reach
     * it through this package-visible field.
     */
    final Map map;

    /**
     * getModCount reads this counter only when the wrapped map is not a HashtableBase.
     */
    private int modCount;

    public TrackedMap(Map map) {
        this.map = map;

        if (map instanceof HashtableBase) {
            modCount = ((HashtableBase) map).getModCount();
        }
    }

    @Override
    public int getModCount() {
        return map instanceof HashtableBase ? ((HashtableBase) map).getModCount() : modCount;
    }

    @Override
    public void store(Object key, Object value) {
        // The count rises after the map call, so a put that throws here leaves open enumerators
        // valid. put and remove below raise it before the call instead.
        map.put(key, value);

        modCount++;
    }

    @Override
    public void clear() {
        map.clear();

        modCount++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object deepClone() {
        // Copies the entries into a new Hashtable, sharing the same key and value objects rather
        // than cloning them. Hashtable throws NullPointerException on a null key or value, so a
        // wrapped map holding nulls fails here.
        Map cloned = new Hashtable(map.size());

        for (Object key : map.keySet()) {
            cloned.put(key, map.get(key));
        }

        return cloned;
    }

    @Override
    public boolean hasKey(Object key) {
        return true == map.containsKey(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return true == map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public void copyTo(SystemArray array, int i) {
        if (array == null) {
            throw new ArgumentNullException("array", "Array cannot be null");
        }

        if (array.getRank() != 1) {
            throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
        }

        if (i < 0) {
            throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
        }
        // The checks run in this order: null, rank, negative index, then room. With length 5 and i
        // 3 only 2 slots remain, so a map of size 3 is rejected before any slot is written.
        if (array.length() - i < size()) {
            throw new ArgumentException(
                    "Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }

        for (Object key : map.keySet()) {
            // Each slot receives a clone of a fresh MapEntry that pairs the key with its value, in
            // the backing map's key order.
            array.setValue(new MapEntry(key, map.get(key)).clone(), i++);
        }
    }

    @Override
    public IDictionaryEnumerator createEnumerator() {
        return new IDictionaryEnumerator() {

            // This is null until the first next() and again after reset(); while it is null the
            // current* accessors throw.
            private Map.Entry entry = null;

            // The count is captured once and never refreshed. After any change made through the
            // adapter, even reset() leaves hasNext throwing.
            private final int expectedModCount = TrackedMap.this.getModCount();

            private Iterator iterator = TrackedMap.this.entrySet().iterator();

            @Override
            public MapEntry currentEntry() {
                if (entry == null) {
                    throw new InvalidOperationException("Enumeration has either not started or has already finished");
                }

                return new MapEntry(entry.getKey(), entry.getValue());
            }

            @Override
            public Object currentKey() {
                if (entry == null) {
                    throw new InvalidOperationException("Enumeration has either not started or has already finished");
                }

                return entry.getKey();
            }

            @Override
            public Object currentValue() {
                if (entry == null) {
                    throw new InvalidOperationException("Enumeration has either not started or has already finished");
                }

                return entry.getValue();
            }

            @Override
            public Object next() {
                // Only hasNext compares modification counts; next() calls the entry-set iterator
                // directly.
                Object next = iterator.next();
                entry = (Map.Entry) next;
                return next;
            }

            @Override
            public boolean hasNext() {
                if (expectedModCount != TrackedMap.this.getModCount())
                    throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");

                return iterator.hasNext();
            }

            @Override
            public void reset() {
                iterator = TrackedMap.this.entrySet().iterator();
                entry = null;
            }

            @Override
            public void remove() {
                // Removing through the iterator changes the map without raising modCount, so this
                // enumerator keeps running.
                iterator.remove();
            }
        };
    }

    @Override
    protected int computeHash(Object key) {
        return map.hashCode();
    }

    @Override
    public void configure(ObjectInfo objectInfo, StreamingContext context) {

    }

    @Override
    protected boolean valuesEqual(Object value1, Object value2) {
        // A null first value never counts as equal, even to another null.
        return value1 != null && value1.equals(value2);
    }

    @Override
    public void ensureCapacity(Object capacity) {
    }

    @Override
    public void removeEntry(Object key) {
        map.remove(key);

        modCount++;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    protected GenericEqualityComparer getEqualityComparer() {
        return null;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object lookup(Object key) {
        return map.get(key);
    }

    @Override
    public void set(Object key, Object value) {
        map.put(key, value);

        modCount++;
    }

    @Override
    public ICollection getKeys() {
        return new KeyCollection(this);
    }

    @Override
    public ICollection getValues() {
        return new ValueCollection(this);
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return map.size() == 0;
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // Here the count rises before the map call, so even a put that throws invalidates open
        // enumerators.
        modCount++;

        return map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        modCount++;

        return map.remove(key);
    }

    @Override
    public void putAll(Map m) {
        map.putAll(m);

        modCount++;
    }

    @Override
    public Set keySet() {
        // Returns the backing map's own live view. Changes made through it, or through values()
        // and entrySet(), bypass modCount.
        return map.keySet();
    }

    @Override
    public Collection values() {
        return map.values();
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }

    @Override
    public IEnumerator enumerator() {
        // Each call builds a new enumerator that holds the count as of that call.
        return createEnumerator();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator iterator() {
        return createEnumerator();
    }
}
