/*
 * BaseException subtype with no extra state. It extends BaseException directly rather than
 * DecodeException, so handlers that catch DecodeException do not receive it.
 */
package com.aspose.python.barcode.internal.exceptions.data;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class StreamException extends BaseException {
    public StreamException(String message) {
        super(message);
    }

    public StreamException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
