package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;

import java.util.concurrent.ScheduledFuture;

/**
 * This class is instantiated during the register operation and passed to unregister(...)
 * later to uncouple a waitable from the wait pool of waitables.
 */
public final class TimerRegistration {
    private Int64Wrapper timer;
    private WaitHandle   callback = null;

    /**
     * Default constructor.
     */
    public TimerRegistration() {
        // Both this constructor and unregister reset timer to a wrapper holding -1L.
        timer    = new Int64Wrapper(-1L);
    }

    /**
     * Constructor which accepts a WaitHandle.
     *
     * @param callback The WaitHandle for this registration.
     */
    public TimerRegistration(WaitHandle callback) {
        this();
        this.callback = callback;
    }

    /**
     * Sets the timer.
     *
     * @param timer The timer handle.
     */
    void setTimer(Int64Wrapper timer) {
        this.timer = timer;
    }

    /**
     * Sets the callback.
     *
     * @param callback The WaitHandle for this registration.
     */
    void setCallback(WaitHandle callback) {
        this.callback = callback;
    }

    /**
     * Cancels the scheduled timer task, if any, and clears this registration.
     *
     * @param waitHandle The Waithandle for the registration (not used).
     * @return true if a scheduled task was cancelled.
     */
    public boolean unregister(WaitHandle waitHandle) {
        boolean result = false;

        if (timer != null) {
            // The wrapped target may be any object; only a ScheduledFuture is cancelled.
            Object timerTask = timer.getValue().getOwner();

            if (timerTask instanceof ScheduledFuture) {
                ScheduledFuture sf = (ScheduledFuture) timerTask;
                // cancel(true) interrupts the task if it is running, and returns false if the task
                // already completed or was cancelled.
                result = sf.cancel(true);
            }
        }

        // The fields are reset whether or not anything was cancelled.
        timer    = new Int64Wrapper(-1L);
        callback = null;

        return result;
    }
}
