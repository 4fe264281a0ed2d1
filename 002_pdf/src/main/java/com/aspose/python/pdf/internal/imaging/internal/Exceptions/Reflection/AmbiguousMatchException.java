package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

/**
 * Thrown when a member lookup by name and binding finds more than one member.
 */
public class AmbiguousMatchException extends SystemException {
    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }

    public AmbiguousMatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
