package com.aspose.python.pdf.internal.imaging.internal.memory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The scope's tables of buffers and child scopes by key. values() hands out a snapshot table in
 * insertion order, kept until the map changes (or clearAll drops it), so callers may remove entries
 * while they walk it, and the memory solver's many walks share one table.
 */
final class ObjectMap<K, V> {
    private final Map<K, V> items = new LinkedHashMap<K, V>();
    private List<V> table;

    public void put(K key, V value) {
        items.put(key, value);
        table = null;
    }

    /** Removes the entry of key; false when there is none. */
    public boolean remove(K key) {
        if (!items.containsKey(key)) {
            return false;
        }
        items.remove(key);
        table = null;
        return true;
    }

    public int size() {
        return items.size();
    }

    public List<V> values() {
        if (table == null) {
            table = Collections.unmodifiableList(new ArrayList<V>(items.values()));
        }
        return table;
    }

    /** Removes every entry. */
    public void clear() {
        items.clear();
        table = null;
    }

    /** Drops the snapshot table; the next values() builds it anew. */
    public void clearAll() {
        table = null;
    }
}
