/*
 * Exception carrying one socket error code as an int and putting it in the message; for example,
 * code 10054 gives "SocketException ErrorCode: 10054". The no-argument form keeps code 0 and the
 * bare message.
 */
package com.aspose.python.pdf.internal.imaging.internal.asyncsocket;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class SocketErrorException extends SystemException {
    private int errorCode;

    public SocketErrorException() {
        super("SocketException");
    }

    public SocketErrorException(int errorCode) {
        super("SocketException ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
