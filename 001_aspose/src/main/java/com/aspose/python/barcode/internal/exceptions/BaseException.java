package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;

/**
 * Root of this exception tree, the .NET System.Exception. It is unchecked because it extends
 * RuntimeException; the cause is the .NET inner exception.
 */
public class BaseException extends RuntimeException {
    private static final String DEFAULT_MESSAGE = "Exception of type 'System.Exception' was thrown.";
    private static final long serialVersionUID = 1L;

    /**
     * The .NET HResult code; subclasses set their own in their constructors.
     */
    private int hResult = -2146233088;

    public BaseException() {
        super(DEFAULT_MESSAGE);
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public Throwable getInnerException() {
        return getCause();
    }

    public int getHResult() {
        return hResult;
    }

    protected void setHResult(int value) {
        hResult = value;
    }

    public RuntimeType getExceptionType() {
        return TypeHelper.typeOf(this);
    }
}
