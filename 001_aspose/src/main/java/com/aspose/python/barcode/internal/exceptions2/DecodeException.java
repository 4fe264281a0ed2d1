/*
 * Parent of the checksum, format and lookup exceptions and of most exceptions in the data package.
 * It accepts either a BaseException inner exception or any Throwable cause.
 */
package com.aspose.python.barcode.internal.exceptions2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class DecodeException extends BaseException {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, BaseException innerException) {
        super(message, innerException);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
