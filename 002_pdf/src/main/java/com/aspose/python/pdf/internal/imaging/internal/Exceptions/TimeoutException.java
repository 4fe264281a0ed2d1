/*
 * System exception for timeouts that replaces the inherited error code with its own code in every
 * constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class TimeoutException extends SystemException {
    private final static int timeoutErrorCode = 0x80131505;

    public TimeoutException() {
        super("timeout");
        // Runs after SystemException has set its code, so this value wins.
        super.setErrorCode(timeoutErrorCode);
    }


    public TimeoutException(String message) {
        super(message);
        super.setErrorCode(timeoutErrorCode);
    }

    public TimeoutException(String message, Exception innerException) {
        super(message, innerException);
        super.setErrorCode(timeoutErrorCode);
    }
}
