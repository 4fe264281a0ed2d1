/*
 * BaseException subtype that ParseException2 and PositionedConversionException extend. Besides
 * taking a BaseException as inner exception, its third constructor accepts any Throwable as cause.
 */
package com.aspose.python.barcode.internal.exceptions2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class ConversionException extends BaseException {
    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(String message, BaseException innerException) {
        super(message, innerException);
    }

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
