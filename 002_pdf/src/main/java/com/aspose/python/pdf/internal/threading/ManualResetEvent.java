package com.aspose.python.pdf.internal.threading;

/**
 * An event that stays signaled until it is reset: waitOne blocks while it is not signaled, set
 * wakes every waiter.
 */
public class ManualResetEvent {
    private boolean signaled;

    public ManualResetEvent(boolean initialState) {
        signaled = initialState;
    }

    public synchronized boolean set() {
        signaled = true;
        notifyAll();
        return true;
    }

    public synchronized boolean reset() {
        signaled = false;
        return true;
    }

    public synchronized boolean waitOne() {
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public synchronized boolean isSet() {
        return signaled;
    }
}
