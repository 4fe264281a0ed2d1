package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when an object synchronization method is called
 * from an unsynchronized block of code.
 */
public class SynchronizationLockException extends SystemException {
    /**
     * Default text for a synchronization method called outside a synchronized block.
     */
    public SynchronizationLockException() {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    public SynchronizationLockException(String message) {
        super(message);
    }

    public SynchronizationLockException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
