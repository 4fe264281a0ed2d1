/*
 * DecodeException subtype with no extra state. Both constructors forward their arguments to
 * DecodeException as given.
 */
package com.aspose.python.barcode.internal.exceptions2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class ChecksumException extends DecodeException {
    public ChecksumException(String message) {
        super(message);
    }

    public ChecksumException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
