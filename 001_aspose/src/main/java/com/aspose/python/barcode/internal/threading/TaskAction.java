package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.Delegate;

/**
 * One asynchronous call of a delegate: run() does the delegate's work. The action is also the
 * AsyncResult of the call; when run() has ended it is completed, its wait handle is set and the
 * callback, if any, receives it.
 */
public abstract class TaskAction implements Runnable, AsyncResult {
    private final Delegate delegate;
    private final AsyncCallback callback;
    private final Object state;
    private final ManualResetSignal done = new ManualResetSignal(false);
    private volatile boolean completed;

    public TaskAction(Delegate delegate, AsyncCallback callback, Object state) {
        this.delegate = delegate;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public abstract void run();

    final Delegate getDelegate() {
        return this.delegate;
    }

    /**
     * Runs the work; an exception it throws is kept on the delegate for AsyncRunner.end.
     */
    final void execute() {
        try {
            run();
        } catch (RuntimeException e) {
            this.delegate.setException(e);
        } finally {
            this.completed = true;
            this.done.set();
        }
        if (this.callback != null) {
            this.callback.execute(this);
        }
    }

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

    @Override
    public boolean isCompletedSynchronously() {
        return false;
    }

    @Override
    public Object getAsyncState() {
        return this.state;
    }

    @Override
    public WaitHandle getAsyncWaitHandle() {
        return this.done;
    }
}
