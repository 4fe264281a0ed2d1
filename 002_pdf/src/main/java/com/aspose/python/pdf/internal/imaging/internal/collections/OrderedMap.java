package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map from 16-bit codes to values that iterates its entries in the order they were put.
 */
public class OrderedMap<V> implements Iterable<OrderedMap.Entry<V>> {
    private final LinkedHashMap<Short, Entry<V>> entries = new LinkedHashMap<Short, Entry<V>>();

    /**
     * One code and its value.
     */
    public static final class Entry<V> {
        private final short key;
        private V value;

        Entry(short key, V value) {
            this.key = key;
            this.value = value;
        }

        public short getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }
    }

    /**
     * Puts the value under the code; a code put again keeps its place and takes the new value.
     */
    public void put(short key, V value) {
        Entry<V> entry = entries.get(key);
        if (entry != null) {
            entry.value = value;
        } else {
            entries.put(key, new Entry<V>(key, value));
        }
    }

    public boolean containsKey(short key) {
        return entries.containsKey(key);
    }

    public V get(short key) {
        Entry<V> entry = entries.get(key);
        return entry == null ? null : entry.value;
    }

    @Override
    public Iterator<Entry<V>> iterator() {
        return entries.values().iterator();
    }
}
