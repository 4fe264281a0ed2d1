/*
 * Cast error that extends ClassCastException so standard handlers catch it, with a default message
 * and an inner-exception alias.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.imaging.internal.annotations.MappedException;

@MappedException
public class InvalidCastException extends java.lang.ClassCastException
{

    private final static String defaultMessage = "Specified cast is not valid.";

    public InvalidCastException() {
        super(defaultMessage);
    }

    public InvalidCastException(String message) {
        super(message);
    }

    public InvalidCastException(String message, Throwable cause) {
        // ClassCastException lacks a message-and-cause constructor, so initCause sets the cause.
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return this.getCause();
    }
}
