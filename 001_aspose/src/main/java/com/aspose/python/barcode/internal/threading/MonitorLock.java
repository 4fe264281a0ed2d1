package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.SynchronizationLockException;
import com.aspose.python.barcode.internal.exceptions.ThreadInterruptedException;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides a mechanism that synchronizes access to objects.
 */
public class MonitorLock {
    /**
     * <p>
     * The synchronized hash table that holds the lock entry for each locked object.
     */
    private static final Hashtable<Object, LockEntry> locks = new Hashtable<Object, LockEntry>(20);

    /**
     * Acquires an exclusive lock on the specified object.
     *
     * @param obj The object on which to place the exclusive lock.
     */
    public static void enter(Object obj) {
        // Null is rejected before any table access, because a Hashtable does not accept null keys.
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        try {
            // Lookup and insertion happen while holding the table's monitor, so two threads
            // cannot both create an entry for the same object; blocking happens outside it.
            // Keys are matched with equals and hashCode, so two equal objects share one lock.
            // ReentrantLock lets the owning thread enter again; each enter needs a matching exit.
            acquire(obj, -1);
        } catch (IllegalMonitorStateException e) {
            // An IllegalMonitorStateException is reported as SynchronizationLockException.
            throwUnsynchronized();
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Releases an exclusive lock on the specified object.
     *
     * @param obj The object on which to release the lock.
     */
    public static void exit(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    ReentrantLock lock = locks.get(obj).getLock();

                    // Only the thread holding the lock may release it; any other thread gets
                    // SynchronizationLockException.
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();

                        // Remove if nobody else is waiting.
                        if (!lock.hasQueuedThreads() && !lock.isLocked() && locks.get(obj).waiters == 0) {
                            // The entry is dropped only after the last nested exit and when no
                            // thread is queued, so a later enter starts with a fresh lock and wait
                            // event.
                            locks.remove(obj);
                        }
                    } else {
                        throwUnsynchronized();
                    }
                } else {
                    // Exiting an object that has no entry throws SynchronizationLockException.
                    throwUnsynchronized();
                }
            }
        } catch (IllegalMonitorStateException e) {
            throwUnsynchronized();
        }
    }

    /**
     * Throws an unsynchronized exception.
     */
    private static void throwUnsynchronized() {
        throw new SynchronizationLockException(
                "Object synchronization method was called from an unsynchronized block of code.");
    }

    /**
     * Takes the lock of the entry for an object, creating the entry when needed. The table
     * monitor is not held while blocking, so the owner can still exit.
     *
     * @param obj     The object on which to place the exclusive lock.
     * @param timeout The number of milliseconds to wait, or -1 to wait without a limit.
     * @return true if the lock was obtained, false otherwise.
     */
    private static boolean acquire(Object obj, int timeout) throws InterruptedException {
        while (true) {
            LockEntry entry;
            synchronized (locks) {
                entry = locks.get(obj);
                if (entry == null) {
                    // For the first entry on an object, the lock is taken right after the entry
                    // is stored, still under the table's monitor.
                    entry = new LockEntry(new ReentrantLock());
                    locks.put(obj, entry);
                }
                if (entry.getLock().tryLock()) {
                    return true;
                }
            }
            boolean acquired;
            if (timeout < 0) {
                entry.getLock().lock();
                acquired = true;
            } else {
                acquired = entry.getLock().tryLock(timeout, TimeUnit.MILLISECONDS);
            }
            if (!acquired) {
                return false;
            }
            synchronized (locks) {
                if (locks.get(obj) == entry) {
                    return true;
                }
            }
            // The entry was removed before this thread queued on it; try again with the current one.
            entry.getLock().unlock();
        }
    }

    /**
     * Releases the lock on an object and waits without a timeout until it is
     * signaled, then reacquires the lock.
     *
     * @param obj The object on which to wait.
     * @return true if the signal was received, false otherwise.
     */
    public static boolean waitIndefinitely(Object obj) {
        // A timeout of -1 means waiting without a time limit.
        return waitForLock(obj, -1, false);
    }

    /**
     * Releases the lock on an object and causes the calling thread to wait
     * for a pulse, which is a signal from another thread to resume.
     *
     * @param obj     The object on which to wait.
     * @param timeout The number of milliseconds to wait.
     * @return true if the signal was received on time, false otherwise.
     */
    public static boolean waitFor(Object obj, int timeout) {
        return waitForLock(obj, timeout, false);
    }

    /**
     * Releases the lock on an object and causes the calling thread to wait
     * for a pulse, which is a signal from another thread to resume.
     *
     * @param obj     The object on which to wait.
     * @param timeout The TimeSpan to wait for.
     * @return true if the signal was received on time, false otherwise.
     */
    public static boolean waitFor(Object obj, TimeSpan timeout) {
        // Fractional milliseconds are truncated by the cast; for example, 1.9 ms becomes 1.
        long totalMS = (long) timeout.getTotalMilliseconds();

        // The accepted range is -1 to Integer.MAX_VALUE, so the later cast to int cannot overflow.
        if (totalMS < -1 || totalMS > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return waitForLock(obj, (int) totalMS, false);
    }

    /**
     * Releases the lock on an object and causes the calling thread to wait
     * for a pulse, which is a signal from another thread to resume.
     *
     * @param obj         The object on which to wait.
     * @param timeout     The number of milliseconds to wait.
     * @param exitContext Not used.
     * @return true if the signal was received on time, false otherwise.
     */
    public static boolean waitForLock(Object obj, int timeout, boolean exitContext) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        // -1 is the only negative value accepted; lower values throw ArgumentOutOfRangeException.
        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        boolean success = true;
        LockEntry entry = null;

        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    entry = locks.get(obj);
                    ReentrantLock lock = entry.getLock();

                    if (lock.isHeldByCurrentThread()) {
                        // The lock is released so another thread can enter and pulse, then taken
                        // again before returning, so the caller holds it as before.
                        entry.waiters++;
                        lock.unlock();
                    } else {
                        throwUnsynchronized();
                    }
                } else {
                    throwUnsynchronized();
                }
            }

            try {
                success = entry.getWaitEvent().waitOne(timeout);
            } finally {
                entry.getLock().lock();
                synchronized (locks) {
                    entry.waiters--;
                }
            }
        } catch (IllegalMonitorStateException e) {
            // The original message is kept.
            throw new SynchronizationLockException(e.getMessage());
        }

        return success;
    }

    /**
     * Releases the lock on an object and causes the calling thread to wait
     * for a pulse, which is a signal from another thread to resume.
     *
     * @param obj         The object on which to wait.
     * @param timeout     The TimeSpan to wait for.
     * @param exitContext Not used.
     * @return true if the signal was received on time, false otherwise.
     */
    public static boolean waitForLock(Object obj, TimeSpan timeout, boolean exitContext) {
        long totalMS = (long) timeout.getTotalMilliseconds();

        if (totalMS < -1 || totalMS > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return waitForLock(obj, (int) totalMS, exitContext);
    }

    /**
     * Attempts to acquire an exclusive lock on the specified object without
     * waiting.
     *
     * @param obj The object on which to place the exclusive lock.
     * @return true if the lock was successfully obtained, false otherwise.
     */
    public static boolean tryEnter(Object obj) {
        // A zero timeout tries once without waiting.
        return tryEnterFor(obj, 0);
    }

    /**
     * Attempts to acquire an exclusive lock on the specified object specifying
     * how long to wait.
     *
     * @param obj     The object on which to place the exclusive lock.
     * @param timeout The TimeSpan.
     * @return boolean true If it returns before the TimeSpan else false.
     */
    public static boolean tryEnterWithin(Object obj, TimeSpan timeout) {
        long totalMS = (long) timeout.getTotalMilliseconds();

        if (totalMS < -1 || totalMS > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return tryEnterFor(obj, (int) totalMS);
    }

    /**
     * Attempts to acquire an exclusive lock on the specified object specifying
     * how long to wait.
     *
     * @param obj     The object on which to place the exclusive lock.
     * @param timeout The number of milliseconds to wait before giving up.
     * @return true if the lock was successfully obtained, false otherwise.
     */
    public static boolean tryEnterFor(Object obj, int timeout) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        boolean success = true;

        try {
            // A timed tryLock can be interrupted while waiting; that case is rethrown as
            // ThreadInterruptedException.
            success = acquire(obj, timeout);
        } catch (IllegalMonitorStateException e) {
            throw new SynchronizationLockException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }

        return success;
    }

    /**
     * Wakes one thread waiting on the specified object.
     *
     * @param obj The object being waited on.
     */
    public static void pulse(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    LockEntry entry = locks.get(obj);

                    // Pulsing requires holding the lock, as exit does; otherwise
                    // SynchronizationLockException is thrown.
                    if (entry.getLock().isHeldByCurrentThread()) {
                        // This set() is the WaitEvent override, which wakes a single waiter with
                        // notify.
                        entry.getWaitEvent().set();
                    } else {
                        throwUnsynchronized();
                    }
                } else {
                    throwUnsynchronized();
                }
            }
        } catch (IllegalMonitorStateException e) {
            throw new SynchronizationLockException(e.getMessage());
        }
    }

    /**
     * Wakes all threads waiting on the specified object.
     *
     * @param obj The object being waited on.
     */
    public static void pulseAll(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    LockEntry entry = locks.get(obj);

                    if (entry.getLock().isHeldByCurrentThread()) {
                        // Wakes every thread waiting on the entry's wait event.
                        entry.getWaitEvent().pulseAll();
                    } else {
                        throwUnsynchronized();
                    }
                } else {
                    throwUnsynchronized();
                }
            }
        } catch (IllegalMonitorStateException e) {
            throw new SynchronizationLockException(e.getMessage());
        }
    }

    /**
     * Provides an entry in the locks hashtable.
     */
    private static class LockEntry {
        /**
         * The lock for this entry.
         */
        private ReentrantLock lock;

        /**
         * The waiting against the lock.
         */
        private WaitEvent waitEvent;

        /**
         * The number of threads waiting on the wait event; guarded by the table's monitor.
         */
        private int waiters;

        /**
         * Default constructor.
         *
         * @param lock The lock for this entry.
         */
        private LockEntry(ReentrantLock lock) {
            this.lock = lock;

            // Each entry starts with a non-signaled wait event.
            waitEvent = new WaitEvent(false);
        }

        /**
         * Returns the lock for this entry.
         */
        public ReentrantLock getLock() {
            return lock;
        }

        /**
         * Returns the waiting event for this entry.
         */
        public WaitEvent getWaitEvent() {
            return waitEvent;
        }

        /**
         * Used for waiting.
         */
        private class WaitEvent extends ResetEvent {
            /**
             * Default Constructor.
             *
             * @param initiallySignaled True if signaled initially.
             */
            WaitEvent(boolean initiallySignaled) {
                // Starts in the given signaled state; signaling goes through set or pulseAll
                // below.
                super(initiallySignaled, 1);
            }

            @Override
            public boolean set() {
                // Inside WaitEvent, lock is the monitor inherited from WaitHandle, which shadows
                // LockEntry.lock, the ReentrantLock. Unlike ResetEvent.set, only one waiter is
                // woken, but the latch is still counted down.
                synchronized (lock) {
                    signaled = true;
                    lock.notify();
                    getLatch().countDown();
                }

                return true;
            }

            public boolean pulseAll() {
                // Same effect as ResetEvent.set: all waiters are woken and the latch is counted
                // down.
                synchronized (lock) {
                    signaled = true;
                    lock.notifyAll();
                    getLatch().countDown();
                }

                return true;
            }
        }
    }
}
