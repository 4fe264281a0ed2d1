package com.aspose.python.pdf.internal.asynctasks;

/**
 * A task was used in a state that does not allow it (still running, not started, cancelled,
 * failed), or it was aborted.
 */
public class AsyncOperationException extends RuntimeException {
    public AsyncOperationException(String message) {
        super(message);
    }
}
