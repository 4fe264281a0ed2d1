/*
 * Exception with a message only, derived straight from BaseException.
 */
package com.aspose.python.barcode.internal.errors;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class StreamException extends BaseException {
    public StreamException(String message) {
        super(message);
    }
}
