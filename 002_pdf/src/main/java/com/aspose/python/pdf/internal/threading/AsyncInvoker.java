/*
 * Runs each AsyncTask on a shared pool and returns an AsyncResult to the caller, who later passes
 * it to end. The worker stores any throwable in the result, then opens the latch, then calls the
 * task's callback. end checks the delegate, waits on the latch and rethrows the stored throwable.
 */
package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.threading.WaitHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs delegate calls asynchronously, as .NET's BeginInvoke and EndInvoke: begin starts the task
 * on a worker thread and returns its result handle (whose object is the caller's state); the
 * task's callback is called with that handle when the task ends; end waits for the task and
 * throws what it threw.
 */
public final class AsyncInvoker {
    /**
     * A cached pool reuses idle threads and makes new ones on demand. The threads are daemons, so
     * work still running does not keep the JVM alive.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AsyncInvoker");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncInvoker() {
    }

    public static ValueHolder begin(final AsyncTask task) {
        final AsyncResult result = new AsyncResult(task);
        // The future is assigned only after submit returns, and the worker may already be running
        // by then. That is why isEmpty also checks the future for null.
        result.future = WORKERS.submit(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                // Catching Throwable keeps errors as well as exceptions, so end can rethrow them
                // instead of leaving them hidden inside the future.
                result.error = t;
            } finally {
                // The latch is opened before the callback runs, so a callback that calls end
                // returns at once instead of waiting on itself.
                result.done.countDown();
                if (task.getCallback() != null)
                    task.getCallback().invoke(result);
            }
            return null;
        });
        return result;
    }

    public static void end(Delegate delegate, ValueHolder result) {
        AsyncResult asyncResult = (AsyncResult) result;
        // The delegate is compared by identity, so a result can only be ended by the same delegate
        // instance that started it.
        if (asyncResult.task.getDelegate() != delegate)
            throw new IllegalArgumentException("The result was not returned by a call of this delegate.");
        try {
            asyncResult.done.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the failure is wrapped, so callers further up
            // can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        Throwable error = asyncResult.error;
        // Unchecked exceptions and errors are rethrown unchanged. Any other throwable is wrapped
        // in IllegalStateException.
        if (error instanceof RuntimeException)
            throw (RuntimeException) error;
        if (error instanceof Error)
            throw (Error) error;
        if (error != null)
            throw new IllegalStateException(error);
    }

    private static final class AsyncResult implements ValueHolder {
        private final AsyncTask task;
        private volatile Future<Object> future;
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile Throwable error;

        AsyncResult(AsyncTask task) {
            this.task = task;
        }

        @Override
        public Object getObject() {
            return task.getState();
        }

        @Override
        public WaitHandle getTypeInfo() {
            return null;
        }

        @Override
        public boolean isNullable() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            // isEmpty reports true until the future is set and done. Inside the callback it still
            // reports true, because the future completes only after the callable returns.
            return future == null || !future.isDone();
        }
    }
}
