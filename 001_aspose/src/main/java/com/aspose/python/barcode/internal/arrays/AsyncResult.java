package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.WaitHandle;

/**
 * The state of an asynchronous operation, the .NET IAsyncResult. The state and the wait handle
 * each stand under two names; an implementation overrides one of each pair and the other one
 * reads it.
 */
public interface AsyncResult {
    boolean isCompleted();

    boolean isCompletedSynchronously();

    default Object getAsyncState() {
        return getState();
    }

    default Object getState() {
        return getAsyncState();
    }

    default WaitHandle getAsyncWaitHandle() {
        return getWaitHandle();
    }

    default WaitHandle getWaitHandle() {
        return getAsyncWaitHandle();
    }
}
