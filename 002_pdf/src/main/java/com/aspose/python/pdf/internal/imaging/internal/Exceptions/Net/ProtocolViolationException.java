/*
 * Invalid-operation exception for a protocol violation, created either with the parent's default
 * state or with a caller message.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class ProtocolViolationException extends InvalidOperationException {
    public ProtocolViolationException() {
    }

    public ProtocolViolationException(String message) {
        super(message);
    }
}
