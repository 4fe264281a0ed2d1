package com.aspose.python.barcode.internal.threading;

/**
 * A Runnable to match asynchronous delegates with runnables.
 */
class CallbackRunnable implements Runnable {
    private BoolArgTask callback;
    /**
     * Passed to the callback on each run and set back to true afterwards, so setReady(false)
     * affects only the next run.
     */
    private boolean ready = true;
    private Object state;
    /**
     * Set by cancel() and reported by isCancelled().
     */
    private boolean cancelled = false;

    /**
     * Constructor.
     *
     * @param callback The delegate to call.
     * @param ready    Has this timer been fired?
     * @param state    The state.
     */
    CallbackRunnable(BoolArgTask callback, boolean ready, Object state) {
        super();

        this.callback = callback;
        this.ready    = ready;
        this.state    = state;
    }

    /**
     * The actual Runnable.
     */
    @Override
    public void run() {
        // With a null callback, run does nothing and leaves ready unchanged.
        if (callback != null) {
            callback.invoke(state, ready);
            ready = true;
        }
    }

    /**
     * Sets if the timer is ready.
     *
     * @param ready If the timer is ready or not (passed to the callback)
     */
    void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns true if the runnable is cancelled.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Marks the runnable as cancelled.
     */
    public void cancel() {
        cancelled = true;
    }
}
