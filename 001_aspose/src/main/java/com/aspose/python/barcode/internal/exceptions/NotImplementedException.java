/*
 * Exception for operations with no implementation; the no-argument constructor supplies a fixed
 * message, and the others pass a message and cause to SystemException.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when invoked method is not implemented.
 */
public class NotImplementedException extends SystemException {
    /**
     * Explicit serialVersionUID, so Java serialization does not derive one from the class
     * structure.
     */
    private static final long serialVersionUID = 9058405329200982971L;
    private static final String NOT_IMPLEMENTED_NAME = "Arg_NotImplementedException";
    private static final String DEFAULT_MESSAGE = "The method or operation is not implemented";

    public NotImplementedException() {
        super(DEFAULT_MESSAGE);
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
