/*
 * DecodeException subtype with no state of its own. It offers only the message and the
 * message-plus-inner-BaseException constructors.
 */
package com.aspose.python.barcode.internal.exceptions2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class FormatException extends DecodeException {
    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
