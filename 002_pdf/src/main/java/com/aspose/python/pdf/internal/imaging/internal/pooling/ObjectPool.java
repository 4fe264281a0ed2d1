package com.aspose.python.pdf.internal.imaging.internal.pooling;

import java.util.ArrayDeque;

/**
 * A store of released instances for reuse. It does not lock: the callers hold their own lock
 * around size, take and put.
 */
public class ObjectPool<T> {
    private final ArrayDeque<T> items = new ArrayDeque<T>();

    /**
     * @return The number of instances waiting in the pool.
     */
    public int size() {
        return items.size();
    }

    /**
     * Takes the instance released last.
     */
    public T take() {
        return items.pop();
    }

    /**
     * Puts a released instance back for reuse.
     */
    public void put(T item) {
        items.push(item);
    }
}
