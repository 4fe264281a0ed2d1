package com.aspose.python.pdf.internal.html.collections;

/**
 * A DOM collection whose items scripts reach by position, as collection[index] or item(index).
 *
 * @param <T> the item type.
 */
public interface IDOMCollectionIndexer<T> {

    /**
     * Gets the item at the index, or null when the index is out of range.
     */
    T get_Item(int index);

    /**
     * Gets the number of items.
     */
    int getLength();
}
