package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

/**
 * Thrown when a member is invoked on a target it cannot be invoked on, such as an instance member
 * without a target.
 */
public class TargetException extends SystemException {
    public TargetException() {
        super("Non-static method requires a target.");
    }

    public TargetException(String message) {
        super(message);
    }

    public TargetException(String message, Throwable cause) {
        super(message, cause);
    }
}
