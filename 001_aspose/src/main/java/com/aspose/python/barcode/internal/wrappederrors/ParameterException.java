/*
 * DecodeException subtype, and so also an ImageException, offering a message alone or with a
 * RuntimeException cause.
 */
package com.aspose.python.barcode.internal.wrappederrors;

import com.aspose.python.barcode.internal.errors.DecodeException;

public class ParameterException extends DecodeException {
    public ParameterException(String message) {
        super(message);
    }

    public ParameterException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
