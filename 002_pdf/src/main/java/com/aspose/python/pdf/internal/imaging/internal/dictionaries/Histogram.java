package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts per integer key (a bucket). Iteration yields the entries in the order their keys were
 * first added, so two walks over an unchanged histogram agree.
 */
public class Histogram implements Iterable<Histogram.Entry> {
    private final LinkedHashMap<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();

    public boolean containsKey(int key) {
        return this.counts.containsKey(key);
    }

    /**
     * The count of the key; the key must be present.
     */
    public int get(int key) {
        return this.counts.get(key);
    }

    public void set(int key, int count) {
        this.counts.put(key, count);
    }

    /**
     * Adds a key that is not present yet.
     */
    public void add(int key, int count) {
        if (this.counts.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        this.counts.put(key, count);
    }

    public int size() {
        return this.counts.size();
    }

    @Override
    public Iterator<Entry> iterator() {
        final Iterator<Map.Entry<Integer, Integer>> inner = this.counts.entrySet().iterator();
        return new Iterator<Entry>() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Entry next() {
                Map.Entry<Integer, Integer> next = inner.next();
                return new Entry(next.getKey(), next.getValue());
            }
        };
    }

    /**
     * One bucket and its count.
     */
    public static final class Entry {
        private final int key;
        private final int value;

        Entry(int key, int value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return this.key;
        }

        public int getValue() {
            return this.value;
        }
    }
}
