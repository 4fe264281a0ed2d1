/*
 * DecodeException subtype, and so also an ImageException, with a message-only constructor and one
 * adding a RuntimeException cause.
 */
package com.aspose.python.barcode.internal.wrappederrors;

import com.aspose.python.barcode.internal.errors.DecodeException;

public class ProtocolException extends DecodeException {
    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
