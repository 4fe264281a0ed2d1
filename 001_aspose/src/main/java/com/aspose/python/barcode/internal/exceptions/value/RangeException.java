/*
 * ParseException2 subtype, and so a ConversionException and BaseException, adding no state. Its
 * constructors forward the message and an optional inner BaseException.
 */
package com.aspose.python.barcode.internal.exceptions.value;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions2.ParseException2;

public class RangeException extends ParseException2 {
    public RangeException(String message) {
        super(message);
    }

    public RangeException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
