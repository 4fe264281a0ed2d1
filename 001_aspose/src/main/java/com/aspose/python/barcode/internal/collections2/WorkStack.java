/*
 * Holds a last-in first-out stack on an ArrayList whose end is the top.
 */
package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

import java.util.ArrayList;

/**
 * A last-in first-out stack, the .NET Stack&lt;T&gt;.
 */
public class WorkStack<T> {
    private final ArrayList<T> items = new ArrayList<T>();

    public void push(T item) {
        // Appending at the end makes the newest item the top.
        items.add(item);
    }

    /**
     * Removes and returns the top item; an empty stack throws InvalidOperationException.
     */
    public T pop() {
        if (items.isEmpty())
            throw new InvalidOperationException("Stack empty.");
        // Removing the last index shifts nothing.
        return items.remove(items.size() - 1);
    }

    public T peek() {
        // Same empty-stack rule as pop, but the top stays in place.
        if (items.isEmpty())
            throw new InvalidOperationException("Stack empty.");
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }
}
