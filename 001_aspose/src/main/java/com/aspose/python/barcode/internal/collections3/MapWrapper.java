/*
 * Wraps a single private HashMap behind get, put and set style methods, plus a lookup that returns
 * its value through an array slot. Every method delegates to that one map.
 */
package com.aspose.python.barcode.internal.collections3;

import com.aspose.python.barcode.internal.tuples.Pair;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapWrapper<T, V> {
    private Map<T, V> map;

    @SafeVarargs
    public MapWrapper(Pair<T, V>... array) {
        map = new HashMap<T, V>();
        for (Pair<T, V> pair : array) {
            map.put(pair.first, pair.second);
        }
    }

    public MapWrapper() {
        map = new HashMap<T, V>();
    }

    /**
     * Builds a separate map with the same keys and values taken from the source wrapper. The
     * values themselves are shared, not copied.
     */
    public MapWrapper(MapWrapper<T, V> map) {
        this.map = new HashMap<T, V>();
        for (T key : map.keys()) {
            put(key, map.get(key));
        }
    }

    public V get(T key) {
        return map.get(key);
    }

    public void put(T key, V value) {
        map.put(key, value);
    }

    public boolean containsKey(T key) {
        return map.containsKey(key);
    }

    public void set(T key, V value) {
        map.put(key, value);
    }

    /**
     * HashMap key and value collections are live views, so removing through them changes this map.
     */
    public Set<T> keys() {
        return map.keySet();
    }

    public int size() {
        return map.size();
    }

    public Collection<V> values() {
        return map.values();
    }

    public void remove(T key) {
        map.remove(key);
    }

    /**
     * Writes to value[0] only when the key is present, and otherwise leaves the array untouched. A
     * key mapped to null returns true and stores null.
     */
    public boolean tryGet(T key, V[] value) {
        final boolean containsKey = containsKey(key);
        if (containsKey) {
            value[0] = get(key);
        }
        return containsKey;
    }

    public void clear() {
        map.clear();
    }
}
