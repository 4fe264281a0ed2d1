package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The exception that is thrown when a thread is interrupted.
 */
@Immutable
public class ThreadInterruptedException extends SystemException {
    /**
     * Default text. The cause-taking form accepts only a BaseException.
     */
    public ThreadInterruptedException() {
        super("Thread interrupted");
    }

    public ThreadInterruptedException(String message) {
        super(message);
    }

    public ThreadInterruptedException(String message, BaseException cause) {
        super(message, cause);
    }
}
