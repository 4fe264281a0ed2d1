package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * Base of the failures of an exception fallback: text that an encoding cannot encode, or bytes
 * that it cannot decode. Catching it catches both.
 */
public class EncodingException extends ArgumentException {
    private static final long serialVersionUID = 1L;

    public EncodingException() {
        super("Value does not fall within the expected range.");
    }

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
