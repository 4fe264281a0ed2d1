/*
 * ConversionException subtype that adds nothing. Unlike its parent, it has no constructor that
 * takes a plain Throwable cause.
 */
package com.aspose.python.barcode.internal.exceptions2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class ParseException2 extends ConversionException {
    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(String message, BaseException innerException) {
        super(message, innerException);
    }
}
