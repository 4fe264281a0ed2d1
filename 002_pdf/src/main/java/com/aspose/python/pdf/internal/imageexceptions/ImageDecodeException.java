/*
 * Extends ImageException, not ImageFormatException; it carries a message and an optional inner
 * SystemException2.
 */
package com.aspose.python.pdf.internal.imageexceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class ImageDecodeException extends ImageException {

    public ImageDecodeException(final String message) {
        super(message);
    }

    public ImageDecodeException(final String message, final SystemException2 innerException) {
        super(message, innerException);
    }
}
