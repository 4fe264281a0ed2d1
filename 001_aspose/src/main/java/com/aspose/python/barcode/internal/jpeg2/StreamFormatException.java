/*
 * FormatException subtype, extended here by SegmentException, that forwards a message and an
 * optional RuntimeException cause.
 */
package com.aspose.python.barcode.internal.jpeg2;

import com.aspose.python.barcode.internal.errors.FormatException;

public class StreamFormatException extends FormatException {
    public StreamFormatException(String message) {
        super(message);
    }

    public StreamFormatException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
