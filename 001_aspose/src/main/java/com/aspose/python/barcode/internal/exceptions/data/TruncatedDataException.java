/*
 * DecodeException subtype that adds nothing of its own. Both constructors hand the message, and
 * optionally an inner BaseException, to the superclass as given.
 */
package com.aspose.python.barcode.internal.exceptions.data;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;

public class TruncatedDataException extends DecodeException {
    public TruncatedDataException(String message) {
        super(message);
    }

    public TruncatedDataException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
