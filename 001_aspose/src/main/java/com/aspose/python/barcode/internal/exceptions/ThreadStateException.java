package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The exception that is thrown when a thread in the wrong state calls a method.
 */
@Immutable
public class ThreadStateException extends SystemException {
    /**
     * Default text. The cause-taking form accepts only a BaseException.
     */
    public ThreadStateException() {
        super("Thread State Error");
    }

    public ThreadStateException(String message) {
        super(message);
    }

    public ThreadStateException(String message, BaseException cause) {
        super(message, cause);
    }
}
