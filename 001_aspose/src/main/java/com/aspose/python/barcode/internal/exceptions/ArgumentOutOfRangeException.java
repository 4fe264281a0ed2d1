package com.aspose.python.barcode.internal.exceptions;

/**
 * An argument outside the allowed range. As in .NET, the one-string form takes the parameter name,
 * and the longer forms take the parameter name first; the actual value, when given, is shown on a
 * line of its own after the message.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
    private static final String DEFAULT_MESSAGE = "Specified argument was out of the range of valid values.";
    private static final long serialVersionUID = 1L;

    private Object actualValue;

    public ArgumentOutOfRangeException() {
        super(DEFAULT_MESSAGE);
        setHResult(-2146233086);
    }

    public ArgumentOutOfRangeException(String paramName) {
        super(DEFAULT_MESSAGE, paramName);
        setHResult(-2146233086);
    }

    public ArgumentOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
        setHResult(-2146233086);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
        setHResult(-2146233086);
    }

    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        super(message, paramName);
        this.actualValue = actualValue;
        setHResult(-2146233086);
    }

    public Object getActualValue() {
        return actualValue;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (actualValue == null)
            return message;
        return message + "\nActual value was " + actualValue + ".";
    }
}
