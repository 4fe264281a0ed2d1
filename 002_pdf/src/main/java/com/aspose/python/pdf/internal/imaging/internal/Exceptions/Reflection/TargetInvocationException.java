package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException;

/**
 * Thrown by methods invoked through reflection; the cause is what the invoked method threw.
 */
public class TargetInvocationException extends ApplicationException {
    public TargetInvocationException(Throwable cause) {
        super("Exception has been thrown by the target of an invocation.", cause);
    }

    public TargetInvocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
