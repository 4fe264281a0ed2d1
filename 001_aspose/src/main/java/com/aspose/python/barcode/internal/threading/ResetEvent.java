package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * The ResetEvent class is a class supporting the behavior of auto- and manual-reset
 * events. Signaling also counts down the handle's latch.
 * <p/>
 * A ResetEvent is a WaitHandle and can be used wherever a WaitHandle is expected.
 */
public class ResetEvent extends WaitHandle {
    /**
     * Parse the reset mode, returning a boolean if manual. Invalidate all others.
     *
     * @param mode the integer representing the reset mode
     * @return true if a manual reset event.
     */
    static boolean parseMode(int mode) {
        // Only 0 (AUTO_RESET) and 1 (MANUAL_RESET) are accepted; any other value throws
        // ArgumentException.
        if (mode < com.aspose.python.barcode.internal.threading.EventResetMode.AUTO_RESET || mode > com.aspose.python.barcode.internal.threading.EventResetMode.MANUAL_RESET) {
            throw new ArgumentException("mode");
        }

        return (mode == com.aspose.python.barcode.internal.threading.EventResetMode.MANUAL_RESET);
    }

    /**
     * Constructs a new ResetEvent object that uses the specified, initial
     * signaled state.
     *
     * @param initiallySignaled true to allow the to be signaled initially, otherwise false.
     * @param mode              the mode (must be one of the members of EventResetMode).
     */
    public ResetEvent(boolean initiallySignaled, int mode) {
        // Sets the initial state only; no waiting thread is woken here.
        this.signaled = initiallySignaled;
        this.waiterCount = mode;
    }

    /**
     * ResetEvent constructor which accepts a name.
     * <p/>
     * NOTE: This is just a stub. No named WaitHandles are supported.
     *
     * @param initiallySignaled true to allow the to be signaled initially, otherwise false.
     * @param mode              the mode (must be one of the members of EventResetMode).
     * @param name              the name of the object.
     */
    public ResetEvent(boolean initiallySignaled, int mode, String name) {
        // The name is ignored, so two events built with the same name are unrelated.
        this(initiallySignaled, mode);
    }

    /**
     * ResetEvent constructor which accepts a name and a createdNew boolean.
     * <p/>
     * NOTE: This is just a stub. No named WaitHandles are supported.
     */
    public ResetEvent(boolean initiallySignaled, int mode, String name, boolean[] createdNew) {
        // Name and createdNew are ignored; createdNew is never written.
        this(initiallySignaled, mode);
    }

    /**
     * Sets the state of the event to nonsignaled, causing threads to block.
     *
     * @return true if the operation succeeds, false otherwise.
     */
    public boolean resetIfNeeded() {
        // Cleared under the same lock that set() holds, so a reset and a set cannot interleave.
        synchronized (lock) {
            signaled = false;
        }

        return true;
    }

    /**
     * Sets the state of the event to signaled, allowing one or more waiting
     * threads to continue.
     *
     * @return true if the operation succeeds, false otherwise.
     */
    public boolean set() {
        synchronized (lock) {
            // The flag is set before notifyAll so woken threads see the signaled state. Every
            // thread waiting on the lock is woken, and the latch is counted down once per call.
            signaled = true;
            lock.notifyAll();
            getLatch().countDown();
        }

        return true;
    }
}
