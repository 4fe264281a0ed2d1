package com.aspose.python.pdf.internal.system;

/**
 * The state of an asynchronous operation: whether it has finished and the caller's state object.
 */
public interface AsyncResult {
    boolean isCompleted();

    Object getAsyncState();
}
