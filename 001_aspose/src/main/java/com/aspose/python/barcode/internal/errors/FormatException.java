/*
 * Base for several format errors here, such as CorruptException, TruncatedException and
 * ValueException; it forwards the message and cause to BaseException.
 */
package com.aspose.python.barcode.internal.errors;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class FormatException extends BaseException {
    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
