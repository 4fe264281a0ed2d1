/*
 * DecodeException subtype with no extra state. Its constructors forward a message, and optionally
 * an inner BaseException, to DecodeException unchanged.
 */
package com.aspose.python.barcode.internal.exceptions.data;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;

public class InvalidHeaderException extends DecodeException {
    public InvalidHeaderException(String message) {
        super(message);
    }

    public InvalidHeaderException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
