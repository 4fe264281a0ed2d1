/*
 * Base for the image errors here; unlike its subclasses, its second constructor accepts any
 * Throwable as the cause.
 */
package com.aspose.python.barcode.internal.errors;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class ImageException extends BaseException {
    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
