/*
 * Keeps float values unboxed in an array that doubles when full, with count marking the slots in
 * use, so get and toArray never expose slots past count.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.Arrays;

/**
 * Growable list of float values kept unboxed (tab stops, coordinates, weights).
 */
public class FloatList {
    private float[] items;
    private int count;

    public FloatList() {
        this(4);
    }

    public FloatList(int capacity) {
        // Math.max makes a capacity of 0 give one slot, so the doubling in add never stays at
        // zero.
        items = new float[Math.max(capacity, 1)];
    }

    public void add(float value) {
        if (count == items.length) {
            items = Arrays.copyOf(items, items.length * 2);
        }
        items[count++] = value;
    }

    public void addItem(float value) {
        add(value);
    }

    public void addRange(float[] values) {
        for (float value : values) {
            add(value);
        }
    }

    public float get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        }
        return items[index];
    }

    public float get_Item(int index) {
        return get(index);
    }

    /** Removes the value at the index; the later values move down one place. */
    public void removeAt(int index) {
        get(index);
        // The get call above throws for an index outside 0..count-1 first; removing index 1 of [a,
        // b, c] copies c into slot 1 and count drops to 2.
        System.arraycopy(items, index + 1, items, index, count - index - 1);
        count--;
    }

    public int size() {
        return count;
    }

    public int getCount() {
        return count;
    }

    public void clear() {
        // Only count is reset; the array keeps its size and old values until later adds overwrite
        // them.
        count = 0;
    }

    public float[] toArray() {
        return Arrays.copyOf(items, count);
    }
}
