/*
 * An ImageFormatException subtype carrying a message, optionally with an inner SystemException2.
 */
package com.aspose.python.pdf.internal.imageexceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class ImageEncodeException extends ImageFormatException {

    public ImageEncodeException(final String message) {
        super(message);
    }

    public ImageEncodeException(final String message, final SystemException2 innerException) {
        super(message, innerException);
    }
}
