/*
 * DecodeException subtype, and so also an ImageException, built from a message alone or from a
 * message with a RuntimeException cause.
 */
package com.aspose.python.barcode.internal.wrappederrors;

import com.aspose.python.barcode.internal.errors.DecodeException;

public class ValidationException extends DecodeException {
    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
