package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.ms.System.CharacterException;

import java.util.LinkedList;

/**
 * A first-in first-out collection (the .NET Queue): items are added at the end and taken from
 * the front. It holds nulls.
 *
 * @param <T> the item type.
 */
public class GenericQueue<T> extends LinkedList<T> {
    public GenericQueue() {
    }

    public void enqueue(T item) {
        addLast(item);
    }

    public void addItem(T item) {
        addLast(item);
    }

    /**
     * Removes and returns the item at the front; an empty queue throws.
     */
    public T dequeue() {
        if (isEmpty()) {
            throw new CharacterException("Queue empty.");
        }
        return removeFirst();
    }
}
