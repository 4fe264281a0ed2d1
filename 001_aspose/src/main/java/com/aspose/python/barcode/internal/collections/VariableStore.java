/*
 * Keeps keys and values in one insertion-ordered map whose keys are checked for null on every
 * keyed call, so a null key throws ArgumentNullException. Replacing a key's value keeps its place
 * in the order. The keys and values views and the iterator work on copies taken at the call, so
 * later changes to the store don't show up in them. The Enumerator serves two cases: walking a
 * copy of the map's entries, or walking a plain item list from Items.
 */
package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dictionary of named values, such as environment variables: keys are unique and not null,
 * and they are listed in the order they were first added.
 */
public class VariableStore implements IDictionary {
    /**
     * LinkedHashMap gives the first-added order that keys(), values(), getIterator() and copyTo
     * all follow.
     */
    private final Map<Object, Object> map = new LinkedHashMap<Object, Object>();
    /**
     * A private lock object, never exposed except through syncRoot(), which callers may lock on;
     * the store itself does no locking.
     */
    private final Object syncRoot = new Object();

    /**
     * A snapshot of the keys or the values.
     */
    public static final class Items implements ICollection {
        private final List<Object> items;

        Items(java.util.Collection<Object> items) {
            // The collection is copied, so an Items is a fixed snapshot that doesn't follow later
            // adds or removals.
            this.items = new ArrayList<Object>(items);
        }

        public Iterator getIterator() {
            return this.items.iterator();
        }

        @Override
        public int size() {
            return this.items.size();
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public Object syncRoot() {
            return this;
        }

        @Override
        public void copyTo(SystemArray array, int index) {
            for (Object item : this.items) {
                array.setValue(item, index++);
            }
        }

        @Override
        public IEnumerator enumerator() {
            // The entry list is empty; with items set, next() returns the snapshot's items one by
            // one.
            return new Enumerator(new ArrayList<Map.Entry<Object, Object>>(), this.items);
        }
    }

    private static final class Enumerator implements IDictionaryEnumerator {
        private final List<Map.Entry<Object, Object>> entries;
        private final List<Object> items;
        /**
         * Starts before the first element; next() moves it on before reading, so reset() restores
         * the start.
         */
        private int index = -1;

        Enumerator(List<Map.Entry<Object, Object>> entries, List<Object> items) {
            this.entries = entries;
            this.items = items;
        }

        private int count() {
            // A non-null items list wins, and entries are counted only for a dictionary walk.
            return this.items != null ? this.items.size() : this.entries.size();
        }

        @Override
        public boolean hasNext() {
            // With two elements: index -1 gives 0 < 2, then 1 < 2, then 2 < 2 ends the walk.
            return this.index + 1 < count();
        }

        @Override
        public Object next() {
            this.index++;
            // On a dictionary walk each call builds a new MapEntry from the entry at the new
            // index.
            return this.items != null ? this.items.get(this.index) : currentEntry();
        }

        @Override
        public void reset() {
            this.index = -1;
        }

        @Override
        public MapEntry currentEntry() {
            Map.Entry<Object, Object> entry = this.entries.get(this.index);
            return new MapEntry(entry.getKey(), entry.getValue());
        }

        @Override
        public Object currentKey() {
            return this.entries.get(this.index).getKey();
        }

        @Override
        public Object currentValue() {
            return this.entries.get(this.index).getValue();
        }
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
    public Object syncRoot() {
        return this.syncRoot;
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public Items keys() {
        return new Items(this.map.keySet());
    }

    @Override
    public Items values() {
        return new Items(this.map.values());
    }

    /**
     * The value of the key, or null when it is absent.
     */
    @Override
    public Object getItem(Object key) {
        if (key == null) throw new ArgumentNullException("key");
        // Returns null both for an absent key and for a key stored with a null value.
        return this.map.get(key);
    }

    /**
     * Adds the key or replaces its value.
     */
    @Override
    public void setItem(Object key, Object value) {
        if (key == null) throw new ArgumentNullException("key");
        // An existing key keeps its position in the order; only its value changes.
        this.map.put(key, value);
    }

    /**
     * Adds a key that is not present yet; a present one throws ArgumentException.
     */
    @Override
    public void addItem(Object key, Object value) {
        if (key == null) throw new ArgumentNullException("key");
        // The check comes before put, so a duplicate leaves the stored value untouched.
        if (this.map.containsKey(key)) {
            throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'");
        }
        this.map.put(key, value);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        if (key == null) throw new ArgumentNullException("key");
        return this.map.containsKey(key);
    }

    public boolean contains(Object key) {
        return containsKey(key);
    }

    @Override
    public void removeItem(Object key) {
        if (key == null) throw new ArgumentNullException("key");
        // Removing an absent key changes nothing and does not throw.
        this.map.remove(key);
    }

    @Override
    public IDictionaryEnumerator getIterator() {
        // The entries are copied to a list first, so adding or removing keys during the walk
        // neither disturbs it nor throws.
        return new Enumerator(new ArrayList<Map.Entry<Object, Object>>(this.map.entrySet()), null);
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        for (Map.Entry<Object, Object> entry : this.map.entrySet()) {
            // One MapEntry per key goes into consecutive slots from index, in insertion order.
            array.setValue(new MapEntry(entry.getKey(), entry.getValue()), index++);
        }
    }
}
