package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.ms.System.CharacterException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A last-in first-out collection (the .NET Stack). It holds nulls; toArray and the iteration go
 * from the top (the last pushed item) down.
 *
 * @param <T> the item type.
 */
public class GenericStack<T> implements Iterable<T> {
    private final ArrayList<T> items;

    public GenericStack() {
        items = new ArrayList<T>();
    }

    public GenericStack(int capacity) {
        items = new ArrayList<T>(capacity);
    }

    /**
     * A stack holding the items pushed in their order, so the last one is on top.
     */
    public GenericStack(Iterable<? extends T> collection) {
        this();
        for (T item : collection) {
            push(item);
        }
    }

    public void push(T item) {
        items.add(item);
    }

    /**
     * Removes and returns the top item; an empty stack throws.
     */
    public T pop() {
        if (items.isEmpty()) {
            throw new CharacterException("Stack empty.");
        }
        return items.remove(items.size() - 1);
    }

    /**
     * The top item, left on the stack; an empty stack throws.
     */
    public T peek() {
        if (items.isEmpty()) {
            throw new CharacterException("Stack empty.");
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    public Object[] toArray() {
        Object[] result = new Object[items.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = items.get(items.size() - 1 - i);
        }
        return result;
    }

    /** The items top first, in an array of the given one's type (that one when it is long enough). */
    @SuppressWarnings("unchecked")
    public T[] toArray(T[] array) {
        T[] result = array.length >= items.size() ? array
                : (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), items.size());
        for (int i = 0; i < items.size(); i++) {
            result[i] = items.get(items.size() - 1 - i);
        }
        return result;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int next = items.size() - 1;

            @Override
            public boolean hasNext() {
                return next >= 0;
            }

            @Override
            public T next() {
                if (next < 0) {
                    throw new NoSuchElementException();
                }
                return items.get(next--);
            }
        };
    }
}
