package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when binding to a member results in more than one member matching the
 * binding criteria.
 */
public class AmbiguousMatchException extends SystemException {
    /**
     * The default text does not name the members that matched.
     */
    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }

    public AmbiguousMatchException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
