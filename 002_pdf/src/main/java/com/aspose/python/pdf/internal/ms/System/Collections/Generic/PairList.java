package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of key/value pairs kept in ascending key order (keys compared by their natural order),
 * with each key once. Pairs are reached by key or by position: getKeys() and getValues() are the
 * list's own key and value columns, index for index, and are meant to be read only.
 */
public class PairList<TKey, TValue> implements Iterable<KeyValuePair<TKey, TValue>> {
    private final GenericList<TKey> keys = new GenericList<TKey>();
    private final GenericList<TValue> values = new GenericList<TValue>();

    public PairList() {
    }

    public int size() {
        return keys.size();
    }

    /** The keys in ascending order. */
    public GenericList<TKey> getKeys() {
        return keys;
    }

    /** The values in the order of their keys. */
    public GenericList<TValue> getValues() {
        return values;
    }

    /** Adds a pair; a key that is already in the list is refused. */
    public void addItem(TKey key, TValue value) {
        int index = find(key);
        if (index >= 0) {
            throw new ArgumentException2("An item with the same key has already been added.");
        }
        keys.insertItem(~index, key);
        values.insertItem(~index, value);
    }

    /** The value under the key; a key that is not in the list throws KeyNotFoundException2. */
    public TValue get_Item(TKey key) {
        int index = find(key);
        if (index < 0) {
            throw new KeyNotFoundException2();
        }
        return values.get_Item(index);
    }

    /** Replaces the value under the key, or adds the pair. */
    public void set_Item(TKey key, TValue value) {
        int index = find(key);
        if (index >= 0) {
            values.set_Item(index, value);
        } else {
            keys.insertItem(~index, key);
            values.insertItem(~index, value);
        }
    }

    public boolean containsKey(TKey key) {
        return find(key) >= 0;
    }

    /** Puts the value under the key into value[0] (null when absent) and tells whether it was there. */
    public boolean tryGetValue(TKey key, TValue[] value) {
        int index = find(key);
        value[0] = index >= 0 ? values.get_Item(index) : null;
        return index >= 0;
    }

    /** Removes the pair at the position. */
    public void removeAt(int index) {
        keys.removeAt(index);
        values.removeAt(index);
    }

    /** Removes the pair with the key, if there is one. */
    public boolean removeItemByKey(TKey key) {
        int index = find(key);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    /** The pairs in key order. */
    public Iterator<KeyValuePair<TKey, TValue>> iterator() {
        return new Iterator<KeyValuePair<TKey, TValue>>() {
            private int position;

            public boolean hasNext() {
                return position < keys.size();
            }

            public KeyValuePair<TKey, TValue> next() {
                if (position >= keys.size()) {
                    throw new NoSuchElementException();
                }
                KeyValuePair<TKey, TValue> pair = new KeyValuePair<TKey, TValue>(keys.get_Item(position), values.get_Item(position));
                position++;
                return pair;
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /** The key's position, or the bitwise complement of the position it would be inserted at. */
    @SuppressWarnings("unchecked")
    private int find(TKey key) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }
        int lo = 0;
        int hi = keys.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int c = ((Comparable<Object>) keys.get_Item(mid)).compareTo(key);
            if (c == 0) {
                return mid;
            }
            if (c < 0) {
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }
}
