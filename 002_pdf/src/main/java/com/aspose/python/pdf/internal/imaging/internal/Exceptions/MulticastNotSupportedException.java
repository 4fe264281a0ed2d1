/*
 * Final system exception for an operation the given delegates do not support, with a default
 * message and an optional inner exception.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public final class MulticastNotSupportedException extends SystemException {
    public MulticastNotSupportedException() {
        super("This operation cannot be performed with the specified delagates.");
    }

    public MulticastNotSupportedException(String message) {
        super(message);
    }

    public MulticastNotSupportedException(String message, Exception inner) {
        super(message, inner);
    }
}
