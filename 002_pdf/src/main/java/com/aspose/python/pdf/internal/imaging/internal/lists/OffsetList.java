package com.aspose.python.pdf.internal.imaging.internal.lists;

import java.util.Arrays;

/**
 * A growable list of stream offsets (longs) in an array.
 */
public class OffsetList {

    private long[] items;
    private int count;

    public OffsetList() {
        this(8);
    }

    /**
     * An empty list with room for capacity items (at least one).
     */
    public OffsetList(int capacity) {
        this.items = new long[Math.max(1, capacity)];
    }

    public int size() {
        return this.count;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    public long get(int index) {
        checkIndex(index, this.count);
        return this.items[index];
    }

    public void add(long value) {
        insert(this.count, value);
    }

    /**
     * Inserts the value before the item at the index; index size() appends.
     */
    public void insert(int index, long value) {
        checkIndex(index, this.count + 1);
        if (this.count == this.items.length) {
            this.items = Arrays.copyOf(this.items, this.items.length * 2);
        }

        System.arraycopy(this.items, index, this.items, index + 1, this.count - index);
        this.items[index] = value;
        this.count++;
    }

    public void removeAt(int index) {
        checkIndex(index, this.count);
        System.arraycopy(this.items, index + 1, this.items, index, this.count - index - 1);
        this.count--;
    }

    public void clear() {
        this.count = 0;
    }

    private static void checkIndex(int index, int limit) {
        if (index < 0 || index >= limit) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + limit);
        }
    }
}
