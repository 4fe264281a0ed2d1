/*
 * Null-reference error that extends NullPointerException so Java handlers catch it, with a default
 * message and an inner-exception alias.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.imaging.internal.annotations.MappedException;

@MappedException
public class NullReferenceException extends NullPointerException {
    private final static String defaultMessage = "Object reference not set to an instance of an object.";

    public NullReferenceException() {
        super(defaultMessage);
    }

    public NullReferenceException(String message) {
        super(message);
    }

    public NullReferenceException(String message, Throwable cause) {
        // NullPointerException offers no message-and-cause constructor, so the cause goes through
        // initCause.
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return this.getCause();
    }
}
