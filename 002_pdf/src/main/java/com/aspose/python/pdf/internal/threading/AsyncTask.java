package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;

/**
 * The work of an asynchronous delegate call (a BeginInvoke): the delegate, the callback to call
 * when the work is done, and the caller's state.
 */
public abstract class AsyncTask {
    private final Delegate delegate;
    private final AsyncCallback callback;
    private final Object state;

    protected AsyncTask(Delegate delegate, AsyncCallback callback, Object state) {
        this.delegate = delegate;
        this.callback = callback;
        this.state = state;
    }

    public abstract void run();

    public Delegate getDelegate() {
        return delegate;
    }

    public AsyncCallback getCallback() {
        return callback;
    }

    public Object getState() {
        return state;
    }
}
