package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ApplicationException2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidHandleException;
import com.aspose.python.barcode.internal.exceptions.ThreadInterruptedException;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A mutex that can be looked up by name.
 * WARNING: Names are only shared within this JVM. Kernel objects are not supported.
 */
public class NamedMutex extends WaitHandle {
    private boolean recursive = false;
    private String name = null;
    /**
     * Starts as the constructing thread and is reassigned to each thread that acquires in waitOne.
     */
    private Thread owner;
    /**
     * Shared name table; used only through the synchronized static register and find.
     */
    private static HashMap<String, NamedMutex> namedMutexes = new HashMap<String, NamedMutex>();
    private boolean held = false;
    private Object monitor = new Object();
    /**
     * Per-thread count of waitOne calls not yet matched by releaseMutex.
     */
    private HashMap<Thread, AtomicInteger> holdCounts = new HashMap<Thread, AtomicInteger>();

    /**
     * Constructor that creates a new non-recursive, unnamed mutex.
     */
    public NamedMutex() {
        this(false);
    }

    /**
     * Constructor that creates a new unnamed mutex and specifies the recursion
     * flag.
     *
     * @param recursive The recursive flag.
     */
    public NamedMutex(boolean recursive) {
        super();

        this.recursive = recursive;
        this.owner = Thread.currentThread();
    }

    /**
     * Opens the named mutex.
     *
     * @param recursive The recursive flag.
     * @param name      The mutex name.
     */
    public static NamedMutex open(boolean recursive, String name) {
        return open(recursive, name, new boolean[1]);
    }

    /**
     * Opens the named mutex.
     *
     * @param recursive  The recursive flag.
     * @param name       The mutex name.
     * @param createdNew true if this was created.
     * @return The NamedMutex object.
     */
    public static synchronized NamedMutex open(boolean recursive, String name, boolean[] createdNew) {
        NamedMutex mutex = null;

        // Names over 260 characters are rejected; a null or empty name gives an unnamed mutex that
        // is never registered.
        if (name != null && name.length() > 260) {
            throw new ArgumentException("Name is longer than 260 characters.");
        }

        if (!StringHelper.isNullOrEmpty(name)) {
            NamedMutex existing = find(name);

            if (existing != null) {
                // createdNew must have at least one element; every path writes createdNew[0].
                createdNew[0] = false;
                return existing;
            } else {
                mutex = new NamedMutex(recursive);
                // The name must be set before register, which skips mutexes without a name. If a
                // name is already stored, register keeps the first mutex.
                mutex.name = name;
                register(mutex);

                createdNew[0] = true;
            }
        } else {
            mutex = new NamedMutex(recursive);

            createdNew[0] = true;
        }

        return mutex;
    }

    /**
     * This needs to be synchronized because other threads could be opening
     * mutexes on the name table at the same time.
     *
     * @param mutex The mutex to add.
     */
    private static synchronized void register(NamedMutex mutex) {
        if (mutex != null && !StringHelper.isNullOrEmpty(mutex.name) && !namedMutexes.containsKey(mutex.name)) {
            namedMutexes.put(mutex.name, mutex);
        }
    }

    /**
     * This needs to be synchronized because other threads could be opening
     * mutexes on the name table at the same time.
     *
     * @param name The name of the mutex to find.
     * @return The mutex or null if does not exist.
     */
    private static synchronized NamedMutex find(String name) {
        if (!StringHelper.isNullOrEmpty(name)) {
            return namedMutexes.get(name);
        }

        return null;
    }

    /**
     * Releases the mutex once for the current thread.
     */
    public void releaseMutex() {
        synchronized (monitor) {
            Thread t = Thread.currentThread();

            if (!holdCounts.containsKey(t)) {
                // Releasing from a thread that never acquired the mutex throws
                // ApplicationException2.
                throw new ApplicationException2();
            }

            AtomicInteger holdCount = holdCounts.get(t);

            if (!held) {
                throw new ApplicationException2();
            }

            if (!(holdCount.get() > 0)) {
                throw new ApplicationException2();
            }

            // Each release undoes one waitOne. For example, after two waitOne calls by one thread,
            // the first release leaves a count of 1 and held stays true.
            holdCount.decrementAndGet();

            if (holdCount.get() == 0) {
                // The entry is removed at zero, so the thread's next waitOne starts again at a
                // count of 1.
                holdCounts.remove(t);
            }

            held = (holdCount.get() > 0);

            if (!held) {
                // notify wakes a single thread blocked in waitOne.
                monitor.notify();
            }
        }
    }

    /**
     * Returns an existing NamedMutex by name.
     *
     * @param name The mutex name to look for.
     * @return The NamedMutex object.
     */
    public static NamedMutex getExisting(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        // Unlike open, an empty name is an error here, and an unknown name throws
        // InvalidHandleException instead of returning null.
        if (name.length() == 0 || name.length() > 260) {
            throw new ArgumentException("name");
        }

        NamedMutex mutex = NamedMutex.find(name);

        if (mutex == null) {
            throw new InvalidHandleException();
        }

        return mutex;
    }

    /**
     * Returns whether the mutex is currently held.
     *
     * @return True if held.
     */
    public boolean isOwned() {
        boolean ret = false;

        synchronized (monitor) {
            ret = held;
        }

        return ret;
    }

    /**
     * No timeout version of wait.
     */
    @Override
    public boolean waitOne() {
        synchronized (monitor) {
            final Thread t = Thread.currentThread();

            // A thread already in holdCounts re-enters by raising its count.
            if (holdCounts.containsKey(t)) {
                AtomicInteger holdCount = holdCounts.get(t);
                holdCount.incrementAndGet();

                if (held) {
                    // Check owner, wait if needed.
                    if (owner != t) {
                        try {
                            // Blocks until releaseMutex notifies, then records this thread as the
                            // owner.
                            monitor.wait();
                            held = true;
                            owner = t;
                        } catch (InterruptedException e) {
                            throw new ThreadInterruptedException(e.getMessage());
                        }
                    }
                } else {
                    held = true;
                    owner = t;
                }
            } else {
                holdCounts.put(t, new AtomicInteger(1));

                if (held) {
                    try {
                        while (held) {
                            monitor.wait();
                        }
                        held = true;
                        owner = t;
                    } catch (InterruptedException e) {
                        holdCounts.remove(t);
                        throw new ThreadInterruptedException(e.getMessage());
                    }
                } else {
                    held = true;
                    owner = t;
                }
            }

            // Always returns true; this overload has no timeout.
            return true;
        }
    }
}
