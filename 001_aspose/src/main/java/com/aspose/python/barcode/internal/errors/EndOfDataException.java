/*
 * Exception type with a message only, built directly on BaseException.
 */
package com.aspose.python.barcode.internal.errors;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class EndOfDataException extends BaseException {
    public EndOfDataException(String message) {
        super(message);
    }
}
