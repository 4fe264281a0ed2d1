/*
 * DecodeException subtype with no state or behaviour of its own. Both constructors pass the
 * message, and optionally an inner BaseException, straight to DecodeException.
 */
package com.aspose.python.barcode.internal.exceptions.data;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;

public class BufferException extends DecodeException {
    public BufferException(String message) {
        super(message);
    }

    public BufferException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
