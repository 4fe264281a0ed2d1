/*
 * Guards a wrapped collection with a ReentrantReadWriteLock supplied by the creator, so several
 * wrappers over the same data can share one lock. Queries take the read lock and mutations take
 * the write lock, each released in a finally block even if the inner call throws. Iteration
 * instead hands the read lock to a LockedIterator, which keeps it until dispose is called.
 */
package com.aspose.python.pdf.internal.cache;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SynchronizedCollection<T> implements IEnumerable<T> {
    protected IEnumerable<T> inner;
    /**
     * This lock is shared, not owned: a write through any wrapper holding this same instance
     * excludes readers of all of them.
     */
    protected ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public SynchronizedCollection(IEnumerable<T> inner, ReentrantReadWriteLock lock) {
        this.lock = lock;
        this.inner = inner;
    }


    @Override
    public final int size() {
        lock.readLock().lock();
        try {
            return inner.size();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final boolean isReadOnly() {
        return inner.isReadOnly();
    }

    @Override
    public final void addItem(T item) {
        lock.writeLock().lock();
        try {
            inner.addItem(item);
        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public final void clear() {
        lock.writeLock().lock();
        try {
            inner.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public final boolean containsItem(T item) {
        lock.readLock().lock();
        try {
            return inner.containsItem(item);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final void copyToTArray(T[] array, int arrayIndex) {
        lock.readLock().lock();
        try {
            inner.copyToTArray(array, arrayIndex);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final Enumerator<T> iterator() {
        // The read lock stays held after this returns; a write method called on the same thread
        // before dispose blocks forever, since a held read lock cannot be upgraded to the write
        // lock.
        return new LockedIterator<T>(inner, lock);
    }

    @Override
    public final boolean removeItem(T item) {
        lock.writeLock().lock();
        try {
            return inner.removeItem(item);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
