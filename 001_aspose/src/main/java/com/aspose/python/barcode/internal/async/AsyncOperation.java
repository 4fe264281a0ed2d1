/*
 * Tracks one asynchronous operation: a completion flag, a synchronous-completion flag, an optional
 * exception, a lazily created wait handle and a completion callback. run and runLocked hand the
 * operation to an action. The action either returns false, so the operation completes at once, or
 * returns true and later calls complete or fail itself. Completion marks the state and signals any
 * waiter under the internal monitor, then fires the callback at most once until reset clears the
 * state for reuse.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.threading.AutoResetEvent;
import com.aspose.python.barcode.internal.threading.WaitHandle;

import java.util.concurrent.locks.ReentrantLock;

class AsyncOperation implements AsyncResult {
    private AutoResetEvent waiter;
    /**
     * Holds the completed-synchronously flag given to markCompleted or markFailed;
     * isCompletedSynchronously returns it.
     */
    private boolean succeeded;
    private boolean completed;
    private AsyncCompletion callback;
    private Object state;
    private final Object lock = new Object();
    private boolean scheduled;
    private BaseException exception;

    private AsyncOperation(AsyncCompletion callback) {
        this.callback = callback;
    }

    protected AsyncOperation(final AsyncCallback task, Object state) {
        this.state = state;
        this.callback = new AsyncCompletion() {
            public void onComplete(AsyncOperation op) {
                if (task != null)
                    task.execute(AsyncOperation.this);
            }
        };
    }

    /**
     * Only BaseException becomes a synchronous failure; any other throwable propagates and leaves
     * op incomplete. An action that returns true owns op and must finish it with complete or fail.
     */
    public static void run(AsyncAction action, AsyncCompletion completion) {
        final AsyncOperation op = new AsyncOperation(completion);
        try {
            if (!action.tryRun(op))
                op.complete(true);
        } catch (BaseException error) {
            op.fail(true, error);
        }
    }

    // The lock is released by whichever side finishes the operation.
    public static void runLocked(
            final ReentrantLock lock,
            final AsyncAction action,
            final AsyncCompletion completion) {

        // The caller must already hold lock, because every path unlocks it exactly once: in the
        // completion after a synchronous finish, or in tryRun when the action goes asynchronous.
        run(new AsyncAction() {
                public boolean tryRun(AsyncOperation op) {
                    boolean done = action.tryRun(op);
                    if (done)
                        lock.unlock();
                    return done;
                }
            },
            new AsyncCompletion() {
                public void onComplete(AsyncOperation op) {
                    if (op.hasException()) {
                        // A synchronous failure still holds the caller's lock. An asynchronous
                        // failure already released it in tryRun and does not take it again.
                        if (op.isCompletedSynchronously())
                            lock.unlock();
                        completion.onComplete(op);
                    } else {
                        try {
                            // An asynchronous success re-acquires the lock so that completion
                            // always runs under it.
                            if (!op.isCompletedSynchronously())
                                lock.lock();
                            completion.onComplete(op);
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            });
    }

    /**
     * After this, isCompleted is false, the callback can fire again, and an existing wait handle
     * blocks until the next completion.
     */
    protected void reset() {
        scheduled = false;
        exception = null;
        synchronized (lock) {
            completed = false;

            if (waiter != null)
                waiter.reset();
        }
    }

    void fail(boolean completedSynchronously, BaseException error) {
        markFailed(completedSynchronously, error);
        fireCallback();
    }

    void complete(boolean completedSynchronously) {
        markCompleted(completedSynchronously);
        fireCallback();
    }

    protected void markFailed(boolean succeeded, BaseException error) {
        this.succeeded = succeeded;
        exception = error;

        synchronized (lock) {
            completed = true;

            if (waiter != null)
                waiter.set();
        }
    }

    protected void markCompleted(boolean succeeded) {
        this.succeeded = succeeded;
        exception = null;

        synchronized (lock) {
            completed = true;

            if (waiter != null)
                waiter.set();
        }
    }

    /**
     * scheduled is set even when there is no callback, so each cycle fires at most once, whether
     * through this method or fireCallbackIfPending.
     */
    private void fireCallback() {
        if (scheduled)
            return;

        scheduled = true;

        if (callback == null)
            return;

        callback.onComplete(this);
    }

    protected void fireCallbackIfPending() {
        if (!scheduled && callback != null) {
            scheduled = true;
            callback.onComplete(this);
        }
    }

    /**
     * Blocks the caller until completion, returning at once if the operation is already complete.
     */
    void signalWaiter() {
        if (isCompleted())
            return;

        getAsyncWaitHandle().waitOne();
    }

    boolean tryWait(int timeout, boolean exitContext) {
        if (isCompleted())
            return true;

        return getAsyncWaitHandle().waitOne(timeout, exitContext);
    }

    @Override
    public Object getAsyncState() {
        return state;
    }

    @Override
    public WaitHandle getAsyncWaitHandle() {
        synchronized (lock) {
            // A handle created after completion starts signalled, so a late waiter does not block.
            if (waiter == null)
                waiter = new AutoResetEvent(completed);
        }

        return waiter;
    }

    @Override
    public boolean isCompletedSynchronously() {
        return succeeded;
    }

    @Override
    public boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }

    boolean hasException() {
        return exception != null;
    }

    BaseException getException() {
        return exception;
    }
}
