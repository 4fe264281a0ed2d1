package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.system.AsyncResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs delegate calls asynchronously (.NET BeginInvoke/EndInvoke): start runs the task on a worker
 * thread and returns its result handle, whose state is the caller's; the task's callback gets the
 * handle when the work ends; end waits for the work and throws what it threw. The other names are
 * the same two operations as the callers name them.
 */
public final class AsyncRunner {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AsyncRunner");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncRunner() {
    }

    public static AsyncResult start(final AsyncTask<?> task) {
        final TaskResult result = new TaskResult(task);
        final FutureTask<Object> work = new FutureTask<>(() -> {
            task.run();
            return null;
        });
        result.future = work;
        WORKERS.submit(() -> {
            try {
                work.run();
            } finally {
                result.completed = true;
                if (task.getCallback() != null) {
                    task.getCallback().invoke(result);
                }
            }
            return null;
        });
        return result;
    }

    public static AsyncResult run(AsyncTask<?> task) {
        return start(task);
    }

    public static AsyncResult beginInvoke(AsyncTask<?> task) {
        return start(task);
    }

    /**
     * Waits until the work started by the owner has ended; rethrows what the work threw.
     */
    public static void end(Object owner, AsyncResult result) {
        if (!(result instanceof TaskResult) || ((TaskResult) result).task.getOwner() != owner) {
            throw new ArgumentException("The result was not returned by a call of this delegate.");
        }
        Future<Object> future = ((TaskResult) result).future;
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        }
    }

    public static void finish(Object owner, AsyncResult result) {
        end(owner, result);
    }

    public static void endInvoke(Object owner, AsyncResult result) {
        end(owner, result);
    }

    public static void waitFor(Object owner, AsyncResult result) {
        end(owner, result);
    }

    public static void awaitResult(Object owner, AsyncResult result) {
        end(owner, result);
    }

    private static final class TaskResult implements AsyncResult {
        private final AsyncTask<?> task;
        private volatile Future<Object> future;
        private volatile boolean completed;

        TaskResult(AsyncTask<?> task) {
            this.task = task;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        @Override
        public Object getAsyncState() {
            return task.getState();
        }
    }
}
