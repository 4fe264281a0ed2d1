package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when the time allotted for a process or operation has expired.
 */
public class TimeoutException extends SystemException {
    /**
     * Replaces the code that SystemException sets. Each constructor reassigns it after the super
     * call.
     */
    private static final int HRESULT = -2146233083;

    public TimeoutException() {
        super("timeout");
        super.setHResult(HRESULT);
    }

    public TimeoutException(String message) {
        super(message);
        super.setHResult(HRESULT);
    }

    public TimeoutException(String message, BaseException cause) {
        super(message, cause);
        super.setHResult(HRESULT);
    }
}
