package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.Arrays;

/**
 * A growable list of 16-bit values in an array.
 */
public class ShortList {

    private short[] items;
    private int count;

    /**
     * An empty list with room for capacity items (at least one).
     */
    public ShortList(int capacity) {
        this.items = new short[Math.max(1, capacity)];
    }

    public int size() {
        return this.count;
    }

    public short get(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("index");
        }
        return this.items[index];
    }

    public void add(short value) {
        if (this.count == this.items.length) {
            this.items = Arrays.copyOf(this.items, this.items.length * 2);
        }
        this.items[this.count++] = value;
    }
}
