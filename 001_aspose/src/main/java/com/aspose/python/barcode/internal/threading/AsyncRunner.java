package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.Delegate;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Begins and ends asynchronous delegate calls: begin runs a TaskAction on a pooled daemon thread,
 * end waits for it and rethrows what the work threw.
 */
public final class AsyncRunner {
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "AsyncRunner");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncRunner() {
    }

    public static AsyncResult begin(final TaskAction action) {
        pool.execute(action::execute);
        return action;
    }

    /**
     * Waits until the call that begin returned as result has ended. The result must come from a
     * begin on the same delegate.
     */
    public static void end(Delegate delegate, AsyncResult result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        if (!(result instanceof TaskAction) || ((TaskAction) result).getDelegate() != delegate) {
            throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.", "result");
        }
        result.getAsyncWaitHandle().waitOne();
        delegate.throwIfException();
    }
}
