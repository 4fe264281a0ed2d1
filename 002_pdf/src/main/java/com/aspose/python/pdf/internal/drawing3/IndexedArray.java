/*
 * Object holding an int array and a separate count; count is not tied to the array's length.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class IndexedArray extends ObjectBase {
    private int[] items;

    // Returns a copy so callers cannot modify the stored array.
    public final int[] getItems() {
        if (items == null) {
            return null;
        }
        // Copies all items.length elements, e.g. three stored ints give a new three-element array
        // equal in content; an empty array gives a new empty one.
        int[] copy = new int[items.length];
        System.arraycopy(items, 0, copy, 0, items.length);
        return copy;
    }

    public final void setItems(int[] value) {
        items = value;
    }

    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
}
