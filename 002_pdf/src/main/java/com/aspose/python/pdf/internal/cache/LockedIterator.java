/*
 * Wraps a list's enumerator so a traversal runs under the read lock of a lock shared with the
 * collection that created it, keeping writers out until dispose is called; traversal calls pass
 * straight through and removal is refused.
 */
package com.aspose.python.pdf.internal.cache;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

class LockedIterator<T> implements Enumerator<T> {
    protected final Enumerator<T> iterator;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();


    // The read lock is held until dispose() is called.
    public LockedIterator(GenericList2<T> list, ReentrantReadWriteLock lock) {
        lock.readLock().lock();
        iterator = list.iterator();
        this.lock = lock;
    }

    @Override
    public final void dispose() {
        // Call this exactly once per iterator: skipping it leaves writers blocked, and an extra
        // call throws IllegalMonitorStateException once the thread holds no read lock.
        lock.readLock().unlock();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final void reset() {
        iterator.reset();
    }

    @Override
    public final T next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
