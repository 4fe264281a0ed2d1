package com.aspose.python.pdf.internal.threading;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock on any object that may be taken in one call and released in another (enter/exit), as a
 * synchronized block cannot. Each object gets its own reentrant lock.
 */
public final class Monitor {
    private static final Map<Object, ReentrantLock> LOCKS = new WeakHashMap<Object, ReentrantLock>();

    private Monitor() {
    }

    private static ReentrantLock lockOf(Object obj) {
        if (obj == null) {
            throw new NullPointerException("obj");
        }
        synchronized (LOCKS) {
            ReentrantLock lock = LOCKS.get(obj);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(obj, lock);
            }
            return lock;
        }
    }

    /**
     * Waits until the calling thread holds obj's lock.
     */
    public static void enter(Object obj) {
        lockOf(obj).lock();
    }

    /**
     * Releases one hold of obj's lock; a thread that does not hold it gets IllegalMonitorStateException.
     */
    public static void exit(Object obj) {
        lockOf(obj).unlock();
    }
}
