/*
 * Extends SystemException2 directly and takes a message, optionally with an inner SystemException2
 * or any Throwable as the cause.
 */
package com.aspose.python.pdf.internal.imageexceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class ImageException extends SystemException2 {

    public ImageException(final String message) {
        super(message);
    }

    public ImageException(final String message, final SystemException2 innerException) {
        super(message, innerException);
    }

    public ImageException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
