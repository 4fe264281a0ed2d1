/*
 * Extends SystemException2 directly, not ImageException, so a catch for ImageException does not
 * catch it or its subtypes.
 */
package com.aspose.python.pdf.internal.imageexceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class ImageFormatException extends SystemException2 {

    public ImageFormatException(final String message) {
        super(message);
    }

    public ImageFormatException(final String message, final SystemException2 innerException) {
        super(message, innerException);
    }

    public ImageFormatException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
