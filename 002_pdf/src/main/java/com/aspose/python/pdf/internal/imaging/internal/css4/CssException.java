/*
 * Exception for CSS processing errors, built from a message and optionally the exception that
 * caused it.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

public class CssException extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    public CssException(String message) {
        super(message);
    }

    public CssException(String message, Throwable cause) {
        super(message, cause);
    }
}
