/*
 * ParseException2 subtype, and through it a ConversionException and BaseException, with no state
 * of its own. Both constructors pass their arguments straight up.
 */
package com.aspose.python.barcode.internal.exceptions.value;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions2.ParseException2;

public class NullValueException extends ParseException2 {
    public NullValueException(String message) {
        super(message);
    }

    public NullValueException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
