package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.system.AsyncCallback;

/**
 * The work of an asynchronous delegate call (BeginInvoke): the delegate that started it, the
 * callback called when the work is done, and the caller's state. T is the delegate's result type.
 */
public abstract class AsyncTask<T> {
    private final Object owner;
    private final AsyncCallback callback;
    private final Object state;

    protected AsyncTask(Object owner, AsyncCallback callback, Object state) {
        this.owner = owner;
        this.callback = callback;
        this.state = state;
    }

    /**
     * The work itself, run on a worker thread.
     */
    public abstract void run();

    public Object getOwner() {
        return owner;
    }

    public AsyncCallback getCallback() {
        return callback;
    }

    public Object getState() {
        return state;
    }
}
